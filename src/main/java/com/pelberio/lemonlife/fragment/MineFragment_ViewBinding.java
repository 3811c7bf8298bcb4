/*
 * ButterKnife binding for MineFragment's three income TextViews. The constructor looks each one up
 * in the source view by id and stores it in the fragment's fields. unbind nulls those fields and
 * its own target reference, so a second unbind throws IllegalStateException.
 */
package com.pelberio.lemonlife.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has a different view type; the quoted field
        // name appears in the error message.
        target.mAllMoney = Utils.findRequiredViewAsType(source, R.id.store_all_money, "field 'mAllMoney'", TextView.class);
        target.mMoney1 = Utils.findRequiredViewAsType(source, R.id.store_money_money_1, "field 'mMoney1'", TextView.class);
        target.mMoney2 = Utils.findRequiredViewAsType(source, R.id.store_money_money_2, "field 'mMoney2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind reach the exception above.
        this.target = null;

        target.mAllMoney = null;
        target.mMoney1 = null;
        target.mMoney2 = null;
    }
}
