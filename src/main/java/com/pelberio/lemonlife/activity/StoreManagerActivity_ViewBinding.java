/*
 * Connects a StoreManagerActivity to its layout. The constructor looks up three views by id and
 * stores them in the activity's fields. It then finds four clickable views and routes each of
 * their clicks to the activity's single onViewClicked. Those four views are also kept here so that
 * unbind can later detach their listeners. unbind clears the activity's fields and these
 * references together, and a binding can be unbound only once.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.CircleImageView;

public class StoreManagerActivity_ViewBinding implements Unbinder {
  private StoreManagerActivity target;

  private View viewStoreManagerReturn;

  private View viewStoreManagerIcon;

  private View viewText2;

  private View viewText4;

  @UiThread
  public StoreManagerActivity_ViewBinding(StoreManagerActivity target) {
    // Searches the whole window from its decor view, so the activity's content must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManagerActivity_ViewBinding(final StoreManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text only names
    // the field in that error.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.store_manager_iv, "field 'mIv'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.store_manager_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.store_manager_phone, "field 'mPhone'", TextView.class);
    // This view has no field of its own, so only the untyped lookup is needed before a listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.store_manager_return, "method 'onViewClicked'");
    viewStoreManagerReturn = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_manager_icon, "method 'onViewClicked'");
    viewStoreManagerIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
    viewText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "method 'onViewClicked'");
    viewText4 = view;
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
    StoreManagerActivity target = this.target;
    // A null target marks a binding that is already unbound, so a second call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mName = null;
    target.mPhone = null;

    // Each listener captures the activity, so removing them stops the views from holding on to it
    // after unbinding.
    viewStoreManagerReturn.setOnClickListener(null);
    viewStoreManagerReturn = null;
    viewStoreManagerIcon.setOnClickListener(null);
    viewStoreManagerIcon = null;
    viewText2.setOnClickListener(null);
    viewText2 = null;
    viewText4.setOnClickListener(null);
    viewText4 = null;
  }
}
