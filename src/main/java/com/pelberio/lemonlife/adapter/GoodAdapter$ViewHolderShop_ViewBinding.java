/*
 * Binds GoodAdapter.ViewHolderShop's mImageView to the view with id iv in the given source,
 * throwing if that view is absent or not an ImageView; unbind() nulls both the field and the held
 * target.
 */
package com.pelberio.lemonlife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class GoodAdapter$ViewHolderShop_ViewBinding implements Unbinder {
  private GoodAdapter.ViewHolderShop target;

  @UiThread
  public GoodAdapter$ViewHolderShop_ViewBinding(GoodAdapter.ViewHolderShop target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodAdapter.ViewHolderShop target = this.target;
    // A second unbind() throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
