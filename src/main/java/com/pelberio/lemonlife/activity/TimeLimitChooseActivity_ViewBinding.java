/*
 * Binds TimeLimitChooseActivity's search box, list, refresh container and empty-state image to
 * views by id, and sends clicks on the return view to the activity's onViewClicked. Only the
 * return view gets a listener, so it is the only view this object keeps. unbind nulls the four
 * activity fields and detaches that listener, and may run only once.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.ClearEditText;

public class TimeLimitChooseActivity_ViewBinding implements Unbinder {
  private TimeLimitChooseActivity target;

  private View mStoreOrderReturnView;

  @UiThread
  public TimeLimitChooseActivity_ViewBinding(TimeLimitChooseActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLimitChooseActivity_ViewBinding(final TimeLimitChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mEt = Utils.findRequiredViewAsType(source, R.id.activity_professor_search_search_et, "field 'mEt'", ClearEditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.store_order_list_view, "field 'mListView'", ListView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mRefreshView'", XRefreshView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    // The return view is a click target only, not a field on the activity, so its View is held
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.store_order_return, "method 'onViewClicked'");
    mStoreOrderReturnView = view;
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
    TimeLimitChooseActivity target = this.target;
    // A second call finds target already null and throws, so it never reaches the cleared return
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt = null;
    target.mListView = null;
    target.mRefreshView = null;
    target.mIv1 = null;

    mStoreOrderReturnView.setOnClickListener(null);
    mStoreOrderReturnView = null;
  }
}
