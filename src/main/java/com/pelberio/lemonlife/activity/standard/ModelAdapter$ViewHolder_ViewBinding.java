/*
 * Fills a ModelAdapter.ViewHolder's name text and tag flow layout from a row view, where
 * findRequiredViewAsType throws if either id is missing or has another type. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.pelberio.lemonlife.activity.standard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ModelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ModelAdapter.ViewHolder target;

    @UiThread
    public ModelAdapter$ViewHolder_ViewBinding(ModelAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModelAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mTagFlowLayout = null;
    }
}
