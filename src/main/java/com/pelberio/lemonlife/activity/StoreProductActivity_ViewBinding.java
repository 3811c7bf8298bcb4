/*
 * Connects StoreProductActivity's layout to its fields and handlers. The constructor finds each
 * view under the source view, stores typed views in the activity's fields, and attaches listeners.
 * The four tabs, return and add forward clicks to onViewClicked, and list row taps go to
 * onItemClick. unbind clears the fields and detaches every listener, and can run only once.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.R;

public class StoreProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private StoreProductActivity target;

  /**
   * These view fields exist only so unbind can detach the listeners later.
   */
  private View button1View;

  private View button2View;

  private View button3View;

  private View button4View;

  private View storeProductListViewItemClick;

  private View returnView;

  private View addView;

  @UiThread
  public StoreProductActivity_ViewBinding(StoreProductActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreProductActivity_ViewBinding(final StoreProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.button_1, "field 'mButton1' and method 'onViewClicked'");
    target.mButton1 = Utils.castView(view, R.id.button_1, "field 'mButton1'", RadioButton.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "field 'mButton2' and method 'onViewClicked'");
    target.mButton2 = Utils.castView(view, R.id.button_2, "field 'mButton2'", RadioButton.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "field 'mButton3' and method 'onViewClicked'");
    target.mButton3 = Utils.castView(view, R.id.button_3, "field 'mButton3'", RadioButton.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_4, "field 'mButton4' and method 'onViewClicked'");
    target.mButton4 = Utils.castView(view, R.id.button_4, "field 'mButton4'", RadioButton.class);
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_product_list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.store_product_list_view, "field 'mListView'", ListView.class);
    storeProductListViewItemClick = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mRefreshView'", XRefreshView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.store_product_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_product_add, "method 'onViewClicked'");
    addView = view;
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
    StoreProductActivity target = this.target;
    // A second unbind call fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mButton4 = null;
    target.mListView = null;
    target.mRefreshView = null;
    target.mIv1 = null;

    // Detaching listeners stops these views from calling into the activity after the fields are
    // cleared.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    ((AdapterView<?>) storeProductListViewItemClick).setOnItemClickListener(null);
    storeProductListViewItemClick = null;
    returnView.setOnClickListener(null);
    returnView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
