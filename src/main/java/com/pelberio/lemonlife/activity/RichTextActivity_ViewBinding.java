/*
 * Connects RichTextActivity's views on bind and disconnects them on unbind. The one-argument
 * constructor searches the window's decor view. The two-argument one sets richEditText and keeps
 * the return and save views so unbind can remove their listeners. unbind clears target first, so a
 * second call throws.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.rich.RichEditText;

/**
 * Binds richEditText and sends clicks on return and save to onViewClicked(View), which tells them
 * apart by id. The return id is also claimed by onViewClicked(); only the View form is bound, and
 * both finish the activity.
 */
public class RichTextActivity_ViewBinding implements Unbinder {
  private RichTextActivity target;

  private View returnIvView;

  private View saveView;

  @UiThread
  public RichTextActivity_ViewBinding(RichTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichTextActivity_ViewBinding(final RichTextActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw with the given description if the id is missing or has
    // another type, so a layout change fails at bind time.
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'richEditText'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_new_product_return_iv, "method 'onViewClicked'");
    returnIvView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_product_save, "method 'onViewClicked'");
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
    RichTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields, so any later call fails the check above.
    this.target = null;

    target.richEditText = null;

    returnIvView.setOnClickListener(null);
    returnIvView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
