/*
 * Connects TimeLimitBuyActivity's fields and click handling to views found by id, and undoes that
 * on unbind. The constructor looks up each required view, casts the ones the activity stores, and
 * attaches a debouncing click listener to six of them. All six listeners forward to the activity's
 * single onViewClicked, which can tell them apart by the clicked view's id. The listener-carrying
 * views are kept in this object's own fields so unbind can later detach their listeners. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class TimeLimitBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private TimeLimitBuyActivity target;

  private View mButtonView;

  private View mButton1View;

  private View mButton2View;

  private View mButton3View;

  private View mTimeLimitBuyReturnView;

  private View mTimeLimitBuyShareView;

  @UiThread
  public TimeLimitBuyActivity_ViewBinding(TimeLimitBuyActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLimitBuyActivity_ViewBinding(final TimeLimitBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted description if the id is absent from
    // source, so a layout missing any of these ids stops binding here.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
    // The same view is kept twice: cast to RadioButton on the activity, and as a plain View here
    // so unbind can clear its listener after the activity field is nulled.
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", RadioButton.class);
    mButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "field 'mButton1' and method 'onViewClicked'");
    target.mButton1 = Utils.castView(view, R.id.button1, "field 'mButton1'", RadioButton.class);
    mButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'mButton2' and method 'onViewClicked'");
    target.mButton2 = Utils.castView(view, R.id.button2, "field 'mButton2'", RadioButton.class);
    mButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'mButton3' and method 'onViewClicked'");
    target.mButton3 = Utils.castView(view, R.id.button3, "field 'mButton3'", RadioButton.class);
    mButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as fields only and get no listener, so no View field keeps them here;
    // unbind only nulls them on the activity.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time_limit_buy_time, "field 'mTime'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.time_limit_buy_list_view, "field 'mListView'", ListView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    // Return and share are click targets only: the activity has no field for them, so the View is
    // kept solely for unbinding.
    view = Utils.findRequiredView(source, R.id.time_limit_buy_return, "method 'onViewClicked'");
    mTimeLimitBuyReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_limit_buy_share, "method 'onViewClicked'");
    mTimeLimitBuyShareView = view;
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
    TimeLimitBuyActivity target = this.target;
    // A null target means unbind already ran; throwing here makes a repeated call fail loudly
    // instead of dereferencing the cleared View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mTime = null;
    target.mListView = null;
    target.mIv1 = null;

    // Detaching listeners drops the anonymous listeners' reference to the activity, so views that
    // outlive this binding no longer hold it.
    mButtonView.setOnClickListener(null);
    mButtonView = null;
    mButton1View.setOnClickListener(null);
    mButton1View = null;
    mButton2View.setOnClickListener(null);
    mButton2View = null;
    mButton3View.setOnClickListener(null);
    mButton3View = null;
    mTimeLimitBuyReturnView.setOnClickListener(null);
    mTimeLimitBuyReturnView = null;
    mTimeLimitBuyShareView.setOnClickListener(null);
    mTimeLimitBuyShareView = null;
  }
}
