/*
 * Connects a TimeLimitAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each widget by resource id and stores it in the matching holder field, and unbind reverses
 * that by nulling every field. ButterKnife.bind in the holder's constructor creates an instance.
 * The target field is its only state: it stays set until the first unbind.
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

public class TimeLimitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeLimitAdapter.ViewHolder target;

  @UiThread
  public TimeLimitAdapter$ViewHolder_ViewBinding(TimeLimitAdapter.ViewHolder target, View source) {
    // Kept so that unbind can later clear the same holder.
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given type. A missing or
    // mismatched view makes ButterKnife throw, with the quoted field name in the message, so a
    // layout that drops one of these ids fails on the first row.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time_limit_time, "field 'mTime'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.time_limit_type, "field 'mType'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.time_limit_iv, "field 'mIv'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.time_limit_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.time_limit_price, "field 'mPrice'", TextView.class);
    target.mPrice1 = Utils.findRequiredViewAsType(source, R.id.time_limit_price1, "field 'mPrice1'", TextView.class);
    target.mKucun = Utils.findRequiredViewAsType(source, R.id.time_limit_kucun, "field 'mKucun'", TextView.class);
    target.mSold = Utils.findRequiredViewAsType(source, R.id.time_limit_sold, "field 'mSold'", TextView.class);
    target.mModify = Utils.findRequiredViewAsType(source, R.id.time_limit_modify, "field 'mModify'", TextView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", FrameLayout.class);
    target.mDown = Utils.findRequiredViewAsType(source, R.id.time_limit_down, "field 'mDown'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.time_limit_delect, "field 'mDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLimitAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mTime = null;
    target.mType = null;
    target.mIv = null;
    target.mName = null;
    target.mPrice = null;
    target.mPrice1 = null;
    target.mKucun = null;
    target.mSold = null;
    target.mModify = null;
    target.mSpace = null;
    target.mLine1 = null;
    target.mDown = null;
    target.mDelete = null;
  }
}
