/*
 * Connects the WeChat, Weibo and QQ buttons of LoginActivity to its onViewClicked method, and can
 * later undo that. The constructor finds each required view, keeps a reference to it and sets a
 * debouncing click listener; unbind clears the target, the listeners and the references.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginByWeiXin;

  private View viewLoginByWeiBo;

  private View viewLoginByQQ;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source view, the window's decor view is searched for the buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the string names the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.loginByWeiXin, "method 'onViewClicked'");
    viewLoginByWeiXin = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts only one social
    // authorization.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginByWeiBo, "method 'onViewClicked'");
    viewLoginByWeiBo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginByQQ, "method 'onViewClicked'");
    viewLoginByQQ = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewLoginByWeiXin.setOnClickListener(null);
    viewLoginByWeiXin = null;
    viewLoginByWeiBo.setOnClickListener(null);
    viewLoginByWeiBo = null;
    viewLoginByQQ.setOnClickListener(null);
    viewLoginByQQ = null;
  }
}
