/*
 * Binds StoreIncomeActivity's view fields and click handlers from a root view, and undoes this in
 * unbind. Each lookup is required, so a missing id or a view of the wrong type makes construction
 * fail instead of leaving a null field. The three clickable views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class StoreIncomeActivity_ViewBinding implements Unbinder {
  private StoreIncomeActivity target;

  private View storeMoneyReturnView;
  private View btnView;
  private View btn1View;

  @UiThread
  public StoreIncomeActivity_ViewBinding(StoreIncomeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreIncomeActivity_ViewBinding(final StoreIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.place, "field 'mPlace'", EditText.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", EditText.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", ConstraintLayout.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    target.mMoney1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'mMoney1'", TextView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.store_money_return, "method 'onViewClicked'");
    storeMoneyReturnView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All three ids share onViewClicked, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreIncomeActivity target = this.target;
    // target is cleared first, so a second call fails here instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners drops the references between the views and the
    // activity.
    target.mTitle = null;
    target.mName = null;
    target.mPlace = null;
    target.mNumber = null;
    target.mLayout1 = null;
    target.mBankName = null;
    target.mMoney = null;
    target.mMoney1 = null;
    target.mLayout2 = null;

    storeMoneyReturnView.setOnClickListener(null);
    storeMoneyReturnView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
