/*
 * Binds ClassifyFragment's three view fields by id from the given root view and clears them again
 * in unbind; a missing view or a view of the wrong type fails in the constructor through
 * findRequiredViewAsType.
 */
package com.pelberio.lemonlife.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.verticaltablayout.VerticalTabLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.classify_grid_view, "field 'mGridView'", GridView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.classify_iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mGridView = null;
    target.mIv = null;
  }
}
