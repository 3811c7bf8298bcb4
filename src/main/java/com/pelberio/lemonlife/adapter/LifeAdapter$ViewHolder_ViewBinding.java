/*
 * Connects a LifeAdapter.ViewHolder to its row view. The constructor finds the CircleImageView (id
 * iv) and the name TextView (id name) and assigns them to the holder, and unbind sets both back to
 * null.
 */
package com.pelberio.lemonlife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.CircleImageView;

public class LifeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LifeAdapter.ViewHolder target;

  @UiThread
  public LifeAdapter$ViewHolder_ViewBinding(LifeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mImage'", CircleImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText = null;
  }
}
