/*
 * Resolves the eleven views of a store product row by id into StoreProductAdapter.ViewHolder and
 * nulls them all in unbind. StoreProductAdapter.getView writes the image, name, price, stock,
 * sales and state into these fields and hangs the modify, shelf and delete click handlers on them.
 */
package com.pelberio.lemonlife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class StoreProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private StoreProductAdapter.ViewHolder target;

  @UiThread
  public StoreProductAdapter$ViewHolder_ViewBinding(StoreProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws with the quoted field
    // name, so all eleven ids must exist in the inflated listview_store_product row.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.time_limit_iv, "field 'mIv'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.time_limit_name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.time_limit_type, "field 'mType'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.time_limit_price, "field 'mPrice'", TextView.class);
    target.mKucun = Utils.findRequiredViewAsType(source, R.id.time_limit_kucun, "field 'mKucun'", TextView.class);
    target.mSold = Utils.findRequiredViewAsType(source, R.id.time_limit_sold, "field 'mSold'", TextView.class);
    target.mModify = Utils.findRequiredViewAsType(source, R.id.time_limit_modify, "field 'mModify'", TextView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", FrameLayout.class);
    target.mDown = Utils.findRequiredViewAsType(source, R.id.time_limit_down, "field 'mDown'", TextView.class);
    // The field name and the id differ here, so a change to either must keep the lookup pointed at
    // time_limit_delect.
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.time_limit_delect, "field 'mDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreProductAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mName = null;
    target.mType = null;
    target.mPrice = null;
    target.mKucun = null;
    target.mSold = null;
    target.mModify = null;
    target.mSpace = null;
    target.mLine1 = null;
    target.mDown = null;
    target.mDelete = null;
  }
}
