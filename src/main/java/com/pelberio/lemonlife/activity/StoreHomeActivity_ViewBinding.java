/*
 * Connects StoreHomeActivity's five TextView fields and its nine clickable views to the layout,
 * and undoes this on unbind. The constructor looks up each id under the source view and throws if
 * one is missing. Every clickable view gets its own debouncing listener that forwards the view to
 * onViewClicked, which then dispatches on the view id. The clickable views are kept in fields so
 * unbind can detach their listeners. unbind may run only once.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private StoreHomeActivity target;

  /**
   * The nine view fields exist only so that unbind can reach the views and remove their listeners.
   */
  private View storeHomeReturnView;

  private View text5View;

  private View text6View;

  private View text7View;

  private View text8View;

  private View text9View;

  private View text10View;

  private View text12View;

  private View storeHomeAllOrderView;

  @UiThread
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    // With no explicit root, ids are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.store_home_people, "field 'mPeople'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.store_home_number, "field 'mNumber'", TextView.class);
    target.mSold = Utils.findRequiredViewAsType(source, R.id.store_home_sold, "field 'mSold'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.store_home_name, "field 'mName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.store_home_money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_home_return, "method 'onViewClicked'");
    storeHomeReturnView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so one tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text5, "method 'onViewClicked'");
    text5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text6, "method 'onViewClicked'");
    text6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text7, "method 'onViewClicked'");
    text7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text8, "method 'onViewClicked'");
    text8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text9, "method 'onViewClicked'");
    text9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text10, "method 'onViewClicked'");
    text10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text12, "method 'onViewClicked'");
    text12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The all-orders view is wired last, though its order here has no effect; onViewClicked sends
    // "number" 0 for it.
    view = Utils.findRequiredView(source, R.id.store_home_all_order, "method 'onViewClicked'");
    storeHomeAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a later call fails at the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mPeople = null;
    target.mNumber = null;
    target.mSold = null;
    target.mName = null;
    target.mMoney = null;

    // Each listener is removed before the field is cleared, because the anonymous listeners hold
    // the activity through target.
    storeHomeReturnView.setOnClickListener(null);
    storeHomeReturnView = null;
    text5View.setOnClickListener(null);
    text5View = null;
    text6View.setOnClickListener(null);
    text6View = null;
    text7View.setOnClickListener(null);
    text7View = null;
    text8View.setOnClickListener(null);
    text8View = null;
    text9View.setOnClickListener(null);
    text9View = null;
    text10View.setOnClickListener(null);
    text10View = null;
    text12View.setOnClickListener(null);
    text12View = null;
    storeHomeAllOrderView.setOnClickListener(null);
    storeHomeAllOrderView = null;
  }
}
