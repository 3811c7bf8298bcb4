/*
 * Connects ModelActivity's three bound fields to their views and sends clicks on the next button,
 * the return icon and the category header to onViewClicked. The one-argument constructor searches
 * the activity's whole window. unbind clears the fields and removes the listeners, and may run
 * only once.
 */
package com.pelberio.lemonlife.activity.standard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class ModelActivity_ViewBinding implements Unbinder {
    private ModelActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View viewNext;
    private View viewReturn;
    private View viewCategory;

    @UiThread
    public ModelActivity_ViewBinding(ModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModelActivity_ViewBinding(final ModelActivity target, View source) {
        this.target = target;

        View view;
        target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.activity_register_category_name, "field 'mCategoryName'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        // The next button both fills mNext and takes a click listener, so it is looked up once and
        // cast separately.
        view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
        viewNext = view;
        // ButterKnife's debouncing listener drops a click that arrives while another is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_new_product_return_iv, "method 'onViewClicked'");
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_register_category, "method 'onViewClicked'");
        viewCategory = view;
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
        ModelActivity target = this.target;
        // target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCategoryName = null;
        target.mListView = null;
        target.mNext = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
        viewCategory.setOnClickListener(null);
        viewCategory = null;
    }
}
