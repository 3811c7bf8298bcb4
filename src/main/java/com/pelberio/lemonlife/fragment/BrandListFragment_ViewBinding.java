/*
 * Butter Knife binding for BrandListFragment: the constructor finds the list and image views in
 * the given root view and assigns them to the fragment's fields, and unbind sets those fields back
 * to null. Create it once the fragment's view exists, and unbind it once when that view goes away.
 */
package com.pelberio.lemonlife.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

/**
 * Binds the store list and the empty-state image of BrandListFragment.
 */
public class BrandListFragment_ViewBinding implements Unbinder {
  private BrandListFragment target;

  @UiThread
  public BrandListFragment_ViewBinding(BrandListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here, at bind time.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.brand_list_list_view, "field 'mListView'", ListView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mImage = null;
  }
}
