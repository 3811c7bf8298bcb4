/*
 * Connects a StoreOrderActivity to its layout. The constructor fills nine view fields by id and
 * routes clicks on the five tab buttons and the return view to onViewClicked. For each button, a
 * single lookup serves both the field and the click listener. The six clickable views are kept so
 * that unbind can remove their listeners. unbind nulls every field it set and throws if it is
 * called a second time.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.ClearEditText;

public class StoreOrderActivity_ViewBinding implements Unbinder {
  private StoreOrderActivity target;

  private View viewButton1;

  private View viewButton2;

  private View viewButton3;

  private View viewButton4;

  private View viewButton5;

  private View viewStoreOrderReturn;

  @UiThread
  public StoreOrderActivity_ViewBinding(StoreOrderActivity target) {
    // Looks up the ids across the whole window through its decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderActivity_ViewBinding(final StoreOrderActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup feeds both the mButton1 field and its click listener; the message names
    // both uses, so a missing id can be traced to either.
    view = Utils.findRequiredView(source, R.id.button_1, "field 'mButton1' and method 'onViewClicked'");
    // castView checks that the found view is a RadioButton and throws with the field name if it is
    // not.
    target.mButton1 = Utils.castView(view, R.id.button_1, "field 'mButton1'", RadioButton.class);
    viewButton1 = view;
    // Debounced listener: further clicks before it re-enables on the main thread are ignored, so a
    // fast double tap on a tab triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "field 'mButton2' and method 'onViewClicked'");
    target.mButton2 = Utils.castView(view, R.id.button_2, "field 'mButton2'", RadioButton.class);
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "field 'mButton3' and method 'onViewClicked'");
    target.mButton3 = Utils.castView(view, R.id.button_3, "field 'mButton3'", RadioButton.class);
    viewButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_4, "field 'mButton4' and method 'onViewClicked'");
    target.mButton4 = Utils.castView(view, R.id.button_4, "field 'mButton4'", RadioButton.class);
    viewButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_5, "field 'mButton5' and method 'onViewClicked'");
    target.mButton5 = Utils.castView(view, R.id.button_5, "field 'mButton5'", RadioButton.class);
    viewButton5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler need only the typed lookup, which fails in the same way on a
    // missing id or a wrong class.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.store_order_list_view, "field 'mListView'", ListView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mRefreshView'", XRefreshView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", ClearEditText.class);
    // The return view has no field, so only the plain lookup is done before its listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.store_order_return, "method 'onViewClicked'");
    viewStoreOrderReturn = view;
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
    StoreOrderActivity target = this.target;
    // A null target marks a binding that is already unbound, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity holds none of the old views after
    // unbinding.
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mButton4 = null;
    target.mButton5 = null;
    target.mListView = null;
    target.mRefreshView = null;
    target.mIv1 = null;
    target.mEt = null;

    // Each listener captures the activity, so it is detached before the view reference is dropped.
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
    viewButton3.setOnClickListener(null);
    viewButton3 = null;
    viewButton4.setOnClickListener(null);
    viewButton4 = null;
    viewButton5.setOnClickListener(null);
    viewButton5 = null;
    viewStoreOrderReturn.setOnClickListener(null);
    viewStoreOrderReturn = null;
  }
}
