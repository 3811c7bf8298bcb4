/*
 * Connects NewProductActivity's views to its fields and click handlers, and later undoes that. The
 * constructor looks up each view id under a root view, casts it into the matching field on the
 * target, and attaches listeners that forward to onViewClicked or onItemClick. Each view with a
 * listener is also kept in a field here so that unbind can detach its listener. unbind must run at
 * most once and only after the constructor.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.NoScrollGridView;

public class NewProductActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; its being null is how a second unbind call is detected.
   */
  private NewProductActivity target;

  /**
   * Every view* field keeps a view that received a listener, so unbind can detach it even though
   * some of these views have no field on the target.
   */
  private View viewIv1;

  private View viewGridView;

  private View viewType;

  private View viewBrand;

  private View viewIntro;

  private View viewStoreProductReturn;

  private View viewDetails;

  private View viewArticle;

  private View viewBtn;

  @UiThread
  public NewProductActivity_ViewBinding(NewProductActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inflated in the
    // activity's window before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProductActivity_ViewBinding(final NewProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'mIv1' and method 'onViewClicked'");
    target.mIv1 = Utils.castView(view, R.id.iv1, "field 'mIv1'", ImageView.class);
    viewIv1 = view;
    // The debouncing listener drops a rapid repeat click; every click-bound view here shares the
    // single target.onViewClicked, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
    viewGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'mType' and method 'onViewClicked'");
    target.mType = Utils.castView(view, R.id.type, "field 'mType'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand, "field 'mBrand' and method 'onViewClicked'");
    target.mBrand = Utils.castView(view, R.id.brand, "field 'mBrand'", TextView.class);
    viewBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText fields such as mNumber are only looked up and cast, with no listener and no
    // view* field, so unbind just nulls them.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.intro, "field 'mIntro' and method 'onViewClicked'");
    target.mIntro = Utils.castView(view, R.id.intro, "field 'mIntro'", TextView.class);
    viewIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
    target.mCostPrice = Utils.findRequiredViewAsType(source, R.id.cost_price, "field 'mCostPrice'", EditText.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", EditText.class);
    target.mInventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'mInventory'", EditText.class);
    // The next four views get a click listener but no target field; only the view* fields here
    // hold them.
    view = Utils.findRequiredView(source, R.id.store_product_return, "method 'onViewClicked'");
    viewStoreProductReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.details, "method 'onViewClicked'");
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.article, "method 'onViewClicked'");
    viewArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    viewBtn = view;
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
    NewProductActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so it must not use them after
    // unbind.
    target.mIv1 = null;
    target.mGridView = null;
    target.mType = null;
    target.mBrand = null;
    target.mNumber = null;
    target.mIntro = null;
    target.mName = null;
    target.mPrice = null;
    target.mCostPrice = null;
    target.mIntegral = null;
    target.mInventory = null;

    // Listeners are removed before the references are cleared; after this, these views no longer
    // call into the target.
    viewIv1.setOnClickListener(null);
    viewIv1 = null;
    ((AdapterView<?>) viewGridView).setOnItemClickListener(null);
    viewGridView = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewBrand.setOnClickListener(null);
    viewBrand = null;
    viewIntro.setOnClickListener(null);
    viewIntro = null;
    viewStoreProductReturn.setOnClickListener(null);
    viewStoreProductReturn = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewArticle.setOnClickListener(null);
    viewArticle = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
