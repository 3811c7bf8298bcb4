/*
 * Resolves the order row's date and state text views, the divider frame and the nested product
 * list by id into StoreOrderAdapter.ViewHolder, and unbind nulls them again. Only one unbind per
 * binding is allowed: the first call drops target, so a second one throws.
 */
package com.pelberio.lemonlife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.ListViewForScrollView;

/**
 * Fills the order row holder's fields when ButterKnife.bind runs in its constructor. That
 * constructor then sets ProductAdapter on mListView, so all four must resolve first.
 */
public class StoreOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreOrderAdapter.ViewHolder target;

  @UiThread
  public StoreOrderAdapter$ViewHolder_ViewBinding(StoreOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, so a layout
    // lacking any of these ids fails as soon as the row is inflated.
    target.mTimeLimitTime = Utils.findRequiredViewAsType(source, R.id.time_limit_time, "field 'mTimeLimitTime'", TextView.class);
    target.mTimeLimitType = Utils.findRequiredViewAsType(source, R.id.time_limit_type, "field 'mTimeLimitType'", TextView.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", FrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeLimitTime = null;
    target.mTimeLimitType = null;
    target.mLine = null;
    target.mListView = null;
  }
}
