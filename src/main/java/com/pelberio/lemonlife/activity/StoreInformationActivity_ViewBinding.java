/*
 * Binds StoreInformationActivity's nine view fields and routes three click ids to its
 * onViewClicked. All lookups are required and fail on a missing id or a wrong view type. The icon
 * is both a field and a click target, so it is looked up once and then cast. It is held with the
 * other two clickable views so that unbind can remove their listeners.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.CircleImageView;

public class StoreInformationActivity_ViewBinding implements Unbinder {
  private StoreInformationActivity target;

  private View storeInformationIconView;
  private View storeInformationReturnView;
  private View text3View;

  @UiThread
  public StoreInformationActivity_ViewBinding(StoreInformationActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInformationActivity_ViewBinding(final StoreInformationActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.store_information_name, "field 'mName'", TextView.class);
    // A single lookup serves both uses; castView then checks that the view is a CircleImageView,
    // and the description names both uses so an error points at either.
    view = Utils.findRequiredView(source, R.id.store_information_icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.store_information_icon, "field 'mIcon'", CircleImageView.class);
    storeInformationIconView = view;
    // Debouncing lets only the first of a rapid burst of clicks through until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_information_store_name, "field 'mStoreName'", TextView.class);
    target.mStoreProduct = Utils.findRequiredViewAsType(source, R.id.store_information_store_product, "field 'mStoreProduct'", TextView.class);
    target.mStoreIntro = Utils.findRequiredViewAsType(source, R.id.store_information_store_intro, "field 'mStoreIntro'", TextView.class);
    target.mStoreAddress = Utils.findRequiredViewAsType(source, R.id.store_information_store_address, "field 'mStoreAddress'", TextView.class);
    target.mStoreInformation = Utils.findRequiredViewAsType(source, R.id.store_information_store_information, "field 'mStoreInformation'", TextView.class);
    target.mStorePeople = Utils.findRequiredViewAsType(source, R.id.store_information_store_people, "field 'mStorePeople'", TextView.class);
    target.mStorePhone = Utils.findRequiredViewAsType(source, R.id.store_information_store_phone, "field 'mStorePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_information_return, "method 'onViewClicked'");
    storeInformationReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // text3 is routed to onViewClicked like the others; that method decides by view id what, if
    // anything, happens.
    view = Utils.findRequiredView(source, R.id.text3, "method 'onViewClicked'");
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInformationActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIcon = null;
    target.mStoreName = null;
    target.mStoreProduct = null;
    target.mStoreIntro = null;
    target.mStoreAddress = null;
    target.mStoreInformation = null;
    target.mStorePeople = null;
    target.mStorePhone = null;

    // Removing the listeners drops the references from the views back to the activity.
    storeInformationIconView.setOnClickListener(null);
    storeInformationIconView = null;
    storeInformationReturnView.setOnClickListener(null);
    storeInformationReturnView = null;
    text3View.setOnClickListener(null);
    text3View = null;
  }
}
