/*
 * Binds IntroActivity's EditText to mEt and sends clicks on the return and save views to
 * onViewClicked. unbind clears the field and both listeners, and throws if it is called a second
 * time.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class IntroActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Setting it to null in unbind marks the bindings as cleared.
   */
  private IntroActivity target;

  private View returnIvView;

  private View saveView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // The decor view is the root, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if et, return_iv or save is missing from the layout.
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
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
    IntroActivity target = this.target;
    // A second call finds the target null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt = null;

    // Detaching the listeners drops the click handlers' hold on the activity.
    returnIvView.setOnClickListener(null);
    returnIvView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
