/*
 * Attaches debouncing click listeners on ib_back and payment_successful, both forwarding to
 * OrderPaySuccessfulActivity.onViewClicked. No fields are assigned on the target, so unbind only
 * detaches and drops the two listeners. The view* fields exist only so unbind can reach those
 * views.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class OrderPaySuccessfulActivity_ViewBinding implements Unbinder {
  private OrderPaySuccessfulActivity target;

  private View viewIbBack;

  private View viewPaymentSuccessful;

  @UiThread
  public OrderPaySuccessfulActivity_ViewBinding(OrderPaySuccessfulActivity target) {
    // Searches from the activity's decor view, the same root ButterKnife.bind(this) uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaySuccessfulActivity_ViewBinding(final OrderPaySuccessfulActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if ib_back is not in the layout, with the method named in the message.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_successful, "method 'onViewClicked'");
    viewPaymentSuccessful = view;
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
    OrderPaySuccessfulActivity target = this.target;
    // The target was nulled by the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Only listeners are cleared because this binding never wrote any view into the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewPaymentSuccessful.setOnClickListener(null);
    viewPaymentSuccessful = null;
  }
}
