/*
 * Connects a StandardActivity to its views: the constructor finds the list container and two
 * clickable views under a root view and stores them. It routes both clicks to the activity's
 * onViewClicked with the clicked view. unbind undoes this and may run only once per binding.
 */
package com.pelberio.lemonlife.activity.standard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class StandardActivity_ViewBinding implements Unbinder {
  private StandardActivity target;

  private View view2131230745;

  private View view2131231132;

  @UiThread
  public StandardActivity_ViewBinding(StandardActivity target) {
    // With no root given, lookups search the activity window's decor view, so the activity's
    // content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardActivity_ViewBinding(final StandardActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_inventory_total_list_view, "field 'mListView'", LinearLayout.class);
    // Both clickable views share one handler; the activity tells them apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_product_return_iv, "method 'onViewClicked'");
    view2131230745 = view;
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
    StandardActivity target = this.target;
    // A second unbind fails here, because target is cleared before any field, so later calls see
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230745.setOnClickListener(null);
    view2131230745 = null;
  }
}
