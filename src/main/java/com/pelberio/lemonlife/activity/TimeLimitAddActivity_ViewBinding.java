/*
 * Connects TimeLimitAddActivity's fields and click handling to its layout and implements
 * butterknife's Unbinder. The constructor looks up each view under source and assigns the name,
 * brand, price, date and time fields. Clicks on name, date, time, iv and btn all go through
 * butterknife's DebouncingOnClickListener to target.onViewClicked. unbind undoes this by nulling
 * the fields and removing the listeners.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class TimeLimitAddActivity_ViewBinding implements Unbinder {
  private TimeLimitAddActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View nameView;
  private View dateView;
  private View timeView;
  private View ivView;
  private View btnView;

  @UiThread
  public TimeLimitAddActivity_ViewBinding(TimeLimitAddActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLimitAddActivity_ViewBinding(final TimeLimitAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onViewClicked'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
    nameView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open two choosers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Brand and price get no listener because they are not in the activity's click list.
    target.mBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrand'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.date, "field 'mDate' and method 'onViewClicked'");
    target.mDate = Utils.castView(view, R.id.date, "field 'mDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'mTime' and method 'onViewClicked'");
    target.mTime = Utils.castView(view, R.id.time, "field 'mTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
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
    TimeLimitAddActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mBrand = null;
    target.mPrice = null;
    target.mDate = null;
    target.mTime = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    nameView.setOnClickListener(null);
    nameView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    ivView.setOnClickListener(null);
    ivView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
