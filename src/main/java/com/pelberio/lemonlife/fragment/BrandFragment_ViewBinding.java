/*
 * Binds BrandFragment's three annotated fields to views in its layout and clears them again on
 * unbind. The constructor runs on the UI thread and fails at once if a view id is missing or has
 * the wrong type.
 */
package com.pelberio.lemonlife.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BrandFragment_ViewBinding implements Unbinder {
    private BrandFragment target;

    @UiThread
    public BrandFragment_ViewBinding(BrandFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error message when the lookup fails.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_indicator, "field 'indicator'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_viewPager, "field 'viewPager'", ViewPager.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.brand_search_edit, "field 'mEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandFragment brandFragment = target;
        // Nulls target first, so a second unbind call throws instead of passing silently.
        if (brandFragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        brandFragment.indicator = null;
        brandFragment.viewPager = null;
        brandFragment.mEdit = null;
    }
}
