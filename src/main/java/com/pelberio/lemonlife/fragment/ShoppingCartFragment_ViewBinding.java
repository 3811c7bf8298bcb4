/*
 * Connects the btn_look_up view in the fragment's layout to ShoppingCartFragment.onViewClicked
 * through a debouncing click listener, and removes that link on unbind. unbind clears both the
 * target and the listener.
 */
package com.pelberio.lemonlife.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    private ShoppingCartFragment target;

    private View btnLookUpView;

    @UiThread
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no btn_look_up, naming the bound method in
        // its message.
        view = Utils.findRequiredView(source, R.id.btn_look_up, "method 'onViewClicked'");
        btnLookUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnLookUpView.setOnClickListener(null);
        btnLookUpView = null;
    }
}
