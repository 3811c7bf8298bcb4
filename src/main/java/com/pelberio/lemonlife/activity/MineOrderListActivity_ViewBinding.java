/*
 * Connects MineOrderListActivity to its views. The constructor stores the image view in
 * target.mImage and gives each of the five order radio buttons a debouncing click listener that
 * calls onViewClicked. It keeps references to those buttons so that unbind can remove the
 * listeners and clear mImage. unbind works once; a second call throws IllegalStateException.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class MineOrderListActivity_ViewBinding implements Unbinder {
  private MineOrderListActivity target;

  private View viewOrderRb1st;

  private View viewOrderRb2nd;

  private View viewOrderRb3rd;

  private View viewOrderRb4th;

  private View viewOrderRb5th;

  @UiThread
  public MineOrderListActivity_ViewBinding(MineOrderListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderListActivity_ViewBinding(final MineOrderListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from source, so a layout without these views
    // fails at bind time.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_rb1st, "method 'onViewClicked'");
    viewOrderRb1st = view;
    // The debouncing listener filters rapid repeat clicks before handing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rb2nd, "method 'onViewClicked'");
    viewOrderRb2nd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rb3rd, "method 'onViewClicked'");
    viewOrderRb3rd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rb4th, "method 'onViewClicked'");
    viewOrderRb4th = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rb5th, "method 'onViewClicked'");
    viewOrderRb5th = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    // Each listener is removed so the buttons no longer hold a reference to the activity.
    viewOrderRb1st.setOnClickListener(null);
    viewOrderRb1st = null;
    viewOrderRb2nd.setOnClickListener(null);
    viewOrderRb2nd = null;
    viewOrderRb3rd.setOnClickListener(null);
    viewOrderRb3rd = null;
    viewOrderRb4th.setOnClickListener(null);
    viewOrderRb4th = null;
    viewOrderRb5th.setOnClickListener(null);
    viewOrderRb5th = null;
  }
}
