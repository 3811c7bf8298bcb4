/*
 * Binds StoreOrderDetailsActivity's annotated fields to views of its layout and routes clicks on
 * three ids to its onViewClicked. The constructor looks up each view inside a root view, checks
 * its type, stores it in the activity and attaches debouncing click listeners. It keeps its own
 * references to the clickable views only so that unbind can detach them. unbind clears every field
 * and listener and works once per binding; a second call throws IllegalStateException.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.StarBar;

public class StoreOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null afterwards marks the binding as released.
   */
  private StoreOrderDetailsActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener.
   */
  private View btnView;

  private View storeProductReturnView;

  private View wuliuNameView;

  @UiThread
  public StoreOrderDetailsActivity_ViewBinding(StoreOrderDetailsActivity target) {
    // The search root is the window's decor view, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderDetailsActivity_ViewBinding(final StoreOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.people, "field 'mPeople'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'mPayWay'", TextView.class);
    target.mWuliu = Utils.findRequiredViewAsType(source, R.id.wuliu, "field 'mWuliu'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mTotalNumber = Utils.findRequiredViewAsType(source, R.id.total_number, "field 'mTotalNumber'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mPrice1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'mPrice1'", TextView.class);
    target.mPrice2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'mPrice2'", TextView.class);
    target.mWuliuNumberEt = Utils.findRequiredViewAsType(source, R.id.wuliu_number_et, "field 'mWuliuNumberEt'", EditText.class);
    // This id is both a field and a click target. It is found once, cast separately, and kept in
    // wuliuNameView for unbind.
    view = Utils.findRequiredView(source, R.id.wuliu_name, "field 'mWuliuName' and method 'onViewClicked'");
    target.mWuliuName = Utils.castView(view, R.id.wuliu_name, "field 'mWuliuName'", TextView.class);
    wuliuNameView = view;
    // The debouncing listener ignores clicks that follow too quickly after the previous one, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWuliuLayout = Utils.findRequiredViewAsType(source, R.id.wuliu_layout, "field 'mWuliuLayout'", ConstraintLayout.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", StarBar.class);
    target.mPingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'mPingjia'", TextView.class);
    target.mWuliuLayout1 = Utils.findRequiredViewAsType(source, R.id.wuliu_layout1, "field 'mWuliuLayout1'", ConstraintLayout.class);
    // The ship button is handled the same way as the courier label: one lookup, a cast for the
    // field, and a saved reference for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id has no field, only the click handler, so only the view reference for its listener is
    // kept.
    view = Utils.findRequiredView(source, R.id.store_product_return, "method 'onViewClicked'");
    storeProductReturnView = view;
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
    StoreOrderDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the guard above.
    this.target = null;

    target.mPeople = null;
    target.mAddress = null;
    target.mType = null;
    target.mTime = null;
    target.mNumber = null;
    target.mPayWay = null;
    target.mWuliu = null;
    target.mRemark = null;
    target.mTotalNumber = null;
    target.mListView = null;
    target.mPrice1 = null;
    target.mPrice2 = null;
    target.mWuliuNumberEt = null;
    target.mWuliuName = null;
    target.mWuliuLayout = null;
    target.mStar = null;
    target.mPingjia = null;
    target.mWuliuLayout1 = null;
    target.mBtn = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    wuliuNameView.setOnClickListener(null);
    wuliuNameView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    storeProductReturnView.setOnClickListener(null);
    storeProductReturnView = null;
  }
}
