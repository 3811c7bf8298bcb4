/*
 * Butter Knife binding for the adapter's row holder. The constructor looks up the name label and
 * the tag flow layout in the row view and stores them in the holder, and it throws if an id is
 * missing or has the wrong type. unbind nulls both fields and can run only once.
 */
package com.pelberio.lemonlife.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StandardWindow$ModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StandardWindow.ModelAdapter.ViewHolder target;

  @UiThread
  public StandardWindow$ModelAdapter$ViewHolder_ViewBinding(StandardWindow.ModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardWindow.ModelAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTagFlowLayout = null;
  }
}
