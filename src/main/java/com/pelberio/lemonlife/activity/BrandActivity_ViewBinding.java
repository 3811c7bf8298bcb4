/*
 * Binds BrandActivity's views from a layout root into its fields, and routes clicks on the back
 * button and the three sort tabs to onViewClicked through debouncing listeners. unbind undoes
 * this: it clears the fields and listeners, and it can be called only once per binding.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.ImageTextView;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  private View viewIvBack;

  private View viewBrandItvOne;

  private View viewBrandItvTwo;

  private View viewBrandItvThree;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // With no explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mBackground'", ImageView.class);
    target.mBrandSearchEdit = Utils.findRequiredViewAsType(source, R.id.brand_search_edit, "field 'mBrandSearchEdit'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.product_phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.product_address, "field 'mAddress'", TextView.class);
    // One lookup serves both the field and the click listener. The view is also kept, so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.brand_itv_one, "field 'newestTab' and method 'onViewClicked'");
    target.newestTab = Utils.castView(view, R.id.brand_itv_one, "field 'newestTab'", ImageTextView.class);
    viewBrandItvOne = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // on a tab reloads the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_itv_two, "field 'salesTab' and method 'onViewClicked'");
    target.salesTab = Utils.castView(view, R.id.brand_itv_two, "field 'salesTab'", ImageTextView.class);
    viewBrandItvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_itv_three, "field 'priceTab' and method 'onViewClicked'");
    target.priceTab = Utils.castView(view, R.id.brand_itv_three, "field 'priceTab'", ImageTextView.class);
    viewBrandItvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mIsCollect = Utils.findRequiredViewAsType(source, R.id.is_collect, "field 'mIsCollect'", CheckBox.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    // The back button has no field. The view is kept only so that its listener can be cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps this binding from holding the activity's views after unbind.
    target.mIcon = null;
    target.mBackground = null;
    target.mBrandSearchEdit = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.newestTab = null;
    target.salesTab = null;
    target.priceTab = null;
    target.recyclerView = null;
    target.mXRefreshView = null;
    target.mIsCollect = null;
    target.mImage = null;

    // Each listener is removed before its reference is dropped, so later clicks on these views no
    // longer reach onViewClicked.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBrandItvOne.setOnClickListener(null);
    viewBrandItvOne = null;
    viewBrandItvTwo.setOnClickListener(null);
    viewBrandItvTwo = null;
    viewBrandItvThree.setOnClickListener(null);
    viewBrandItvThree = null;
  }
}
