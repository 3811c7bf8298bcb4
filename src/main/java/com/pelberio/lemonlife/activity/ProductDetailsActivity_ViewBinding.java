/*
 * Binds the collection checkbox and the add-to-cart button of ProductDetailsActivity to its
 * annotated fields, and unbind clears both fields again.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of another type, so both fields are
    // non-null after construction.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.collection_checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mCart = Utils.findRequiredViewAsType(source, R.id.add_shopping_cart, "field 'mCart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mCart = null;
  }
}
