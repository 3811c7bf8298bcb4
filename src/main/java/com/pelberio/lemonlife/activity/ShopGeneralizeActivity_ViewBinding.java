/*
 * Connects ShopGeneralizeActivity's text field and its click handler to views in the layout, and
 * undoes this on unbind. The constructor finds the TextView and the two clickable views. Each view
 * gets a debouncing listener that forwards to onViewClicked, which then dispatches on the view id.
 * unbind clears the field and detaches both listeners, and it may run only once.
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

public class ShopGeneralizeActivity_ViewBinding implements Unbinder {
  private ShopGeneralizeActivity target;

  private View returnIvView;

  private View btnView;

  @UiThread
  public ShopGeneralizeActivity_ViewBinding(ShopGeneralizeActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGeneralizeActivity_ViewBinding(final ShopGeneralizeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGeneralizeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    returnIvView.setOnClickListener(null);
    returnIvView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
