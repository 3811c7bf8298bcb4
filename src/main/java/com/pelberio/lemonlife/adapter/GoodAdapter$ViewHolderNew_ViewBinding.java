/*
 * Binds GoodAdapter.ViewHolderNew's mListView and releases it: the constructor looks up
 * home_list_view in the row view and stores it on the target, and unbind sets that field and the
 * held target back to null.
 */
package com.pelberio.lemonlife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.ListViewForScrollView;

/**
 * ButterKnife binding for ViewHolderNew. findRequiredViewAsType throws if home_list_view is missing
 * or not a ListViewForScrollView.
 */
public class GoodAdapter$ViewHolderNew_ViewBinding implements Unbinder {
  private GoodAdapter.ViewHolderNew target;

  @UiThread
  public GoodAdapter$ViewHolderNew_ViewBinding(GoodAdapter.ViewHolderNew target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.home_list_view, "field 'mListView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodAdapter.ViewHolderNew target = this.target;
    // target is nulled before the field, so a second unbind() finds null here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
