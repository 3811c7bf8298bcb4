/*
 * Looks up the four views of a product row by id, checks each has the expected type, and stores
 * them in the holder's fields, and unbind later nulls those same fields. The constructor must
 * finish before ProductAdapter.getView writes the image, name, price and count into the holder,
 * and unbind may run only once per binding.
 */
package com.pelberio.lemonlife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

/**
 * Fills ProductViewHolder's fields from an inflated product row when ButterKnife.bind is called in
 * its constructor.
 */
public class StoreOrderAdapter$ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private StoreOrderAdapter.ProductAdapter.ProductViewHolder target;

  @UiThread
  public StoreOrderAdapter$ProductAdapter$ProductViewHolder_ViewBinding(
      StoreOrderAdapter.ProductAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted field name goes into that error.
    target.mTimeLimitIv = Utils.findRequiredViewAsType(source, R.id.time_limit_iv, "field 'mTimeLimitIv'", ImageView.class);
    target.mTimeLimitName = Utils.findRequiredViewAsType(source, R.id.time_limit_name, "field 'mTimeLimitName'", TextView.class);
    target.mTimeLimitPrice = Utils.findRequiredViewAsType(source, R.id.time_limit_price, "field 'mTimeLimitPrice'", TextView.class);
    target.mTimeLimitPrice1 = Utils.findRequiredViewAsType(source, R.id.time_limit_price1, "field 'mTimeLimitPrice1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderAdapter.ProductAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeLimitIv = null;
    target.mTimeLimitName = null;
    target.mTimeLimitPrice = null;
    target.mTimeLimitPrice1 = null;
  }
}
