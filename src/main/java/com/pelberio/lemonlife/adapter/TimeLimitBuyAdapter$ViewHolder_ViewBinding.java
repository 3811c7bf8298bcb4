/*
 * Binds a TimeLimitBuyAdapter.ViewHolder to the seven views of one purchase row by id, and clears
 * them again in unbind. The held target is the only state, and the first unbind releases it.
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

public class TimeLimitBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeLimitBuyAdapter.ViewHolder target;

  @UiThread
  public TimeLimitBuyAdapter$ViewHolder_ViewBinding(TimeLimitBuyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not the requested
    // type, and the message names the field.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPrice1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'mPrice1'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLimitBuyAdapter.ViewHolder target = this.target;
    // Refuses a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer points at the row's views.
    target.mIv = null;
    target.mName = null;
    target.mIntro = null;
    target.mPrice = null;
    target.mPrice1 = null;
    target.mBtn = null;
    target.mNumber = null;
  }
}
