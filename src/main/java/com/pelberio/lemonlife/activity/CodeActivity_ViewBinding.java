/*
 * Binds CodeActivity's text and image views and sends clicks on the return, share and icon views
 * to the activity's onViewClicked. It keeps each clicked view so that unbind can detach its
 * listener. The one-argument constructor searches from the window's decor view. unbind clears
 * everything and works once only.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class CodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that marks the bindings as cleared.
   */
  private CodeActivity target;

  private View returnIvView;

  private View shareTvView;

  private View iconView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // The activity's window decor view is the root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if an id is missing from source, so the layout must
    // contain all five ids.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mCodeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'mCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
    returnIvView = view;
    // All three views share one handler, so onViewClicked must tell them apart by view id.
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onViewClicked'");
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon, "method 'onViewClicked'");
    iconView = view;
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
    // Copying the target and then nulling the field makes a second unbind throw instead of
    // clearing the bindings twice.
    CodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mCodeIv = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // click handlers.
    returnIvView.setOnClickListener(null);
    returnIvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    iconView.setOnClickListener(null);
    iconView = null;
  }
}
