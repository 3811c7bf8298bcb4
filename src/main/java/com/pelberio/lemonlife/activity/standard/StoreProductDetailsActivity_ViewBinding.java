/*
 * Connects a StoreProductDetailsActivity to its web view, title text and return icon under a given
 * root, and sends return clicks to onViewClicked with no arguments. unbind clears all three links
 * and may run only once.
 */
package com.pelberio.lemonlife.activity.standard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.WWebView;

public class StoreProductDetailsActivity_ViewBinding implements Unbinder {
  private StoreProductDetailsActivity target;

  private View view2131230742;

  @UiThread
  public StoreProductDetailsActivity_ViewBinding(StoreProductDetailsActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreProductDetailsActivity_ViewBinding(final StoreProductDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WWebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_accompany_return_iv, "method 'onViewClicked'");
    view2131230742 = view;
    // The debouncing listener drops a click that follows another too closely, so quick repeated
    // taps do not all reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind throw above instead of touching fields
    // already set to null.
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;

    view2131230742.setOnClickListener(null);
    view2131230742 = null;
  }
}
