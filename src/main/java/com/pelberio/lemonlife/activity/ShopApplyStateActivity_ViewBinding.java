/*
 * Binds ShopApplyStateActivity's annotated fields to views in its layout by id and attaches click
 * listeners that forward to the activity's handlers. Each lookup is required, so a missing id
 * fails at bind time with a message naming the field or method. The head image, btn1, return, type
 * and submit views go to onViewClicked, and the three document images go to
 * onDocumentImageClicked. unbind reverses all of this and may run only once.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.CircleImageView;

public class ShopApplyStateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which doubles as the record that unbinding already happened.
   */
  private ShopApplyStateActivity target;

  /**
   * Views with listeners are kept so unbind can detach those listeners.
   */
  private View headIvView;

  private View btn1View;

  private View yingyezhizhaoView;

  private View shenfenzhengzhengmianView;

  private View shenfenzhengfanmianView;

  private View returnIvView;

  private View typeTvView;

  private View btnView;

  @UiThread
  public ShopApplyStateActivity_ViewBinding(ShopApplyStateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopApplyStateActivity_ViewBinding(final ShopApplyStateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, with a message naming the field and the handler that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'mHeadIv' and method 'onViewClicked'");
    target.mHeadIv = Utils.castView(view, R.id.head_iv, "field 'mHeadIv'", CircleImageView.class);
    headIvView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not start two dialogs or
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling need only a type-checked lookup, with no listener kept.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.people, "field 'mPeople'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", ScrollView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'mBtn1' and method 'onViewClicked'");
    target.mBtn1 = Utils.castView(view, R.id.btn1, "field 'mBtn1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", ConstraintLayout.class);
    target.mBusinessLicense = Utils.findRequiredViewAsType(source, R.id.business_license, "field 'mBusinessLicense'", EditText.class);
    target.mFaren = Utils.findRequiredViewAsType(source, R.id.faren, "field 'mFaren'", EditText.class);
    // The three document image views route to onDocumentImageClicked, not onViewClicked.
    view = Utils.findRequiredView(source, R.id.yingyezhizhao, "field 'mYingyezhizhao' and method 'onDocumentImageClicked'");
    target.mYingyezhizhao = Utils.castView(view, R.id.yingyezhizhao, "field 'mYingyezhizhao'", ImageView.class);
    yingyezhizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDocumentImageClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenfenzhengzhengmian, "field 'mShenfenzhengzhengmian' and method 'onDocumentImageClicked'");
    target.mShenfenzhengzhengmian = Utils.castView(view, R.id.shenfenzhengzhengmian, "field 'mShenfenzhengzhengmian'", ImageView.class);
    shenfenzhengzhengmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDocumentImageClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenfenzhengfanmian, "field 'mShenfenzhengfanmian' and method 'onDocumentImageClicked'");
    target.mShenfenzhengfanmian = Utils.castView(view, R.id.shenfenzhengfanmian, "field 'mShenfenzhengfanmian'", ImageView.class);
    shenfenzhengfanmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDocumentImageClicked(clicked);
      }
    });
    // return_iv, type_tv and btn get a listener but no field, since the activity never reads them.
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_tv, "method 'onViewClicked'");
    typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopApplyStateActivity target = this.target;
    // A second call throws instead of touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views.
    target.mHeadIv = null;
    target.mName = null;
    target.mAddress = null;
    target.mType = null;
    target.mPeople = null;
    target.mPhone = null;
    target.mLayout1 = null;
    target.mIv1 = null;
    target.mText = null;
    target.mBtn1 = null;
    target.mLayout2 = null;
    target.mBusinessLicense = null;
    target.mFaren = null;
    target.mYingyezhizhao = null;
    target.mShenfenzhengzhengmian = null;
    target.mShenfenzhengfanmian = null;

    // Detaches each listener, since each one captures the activity, then drops the view reference.
    headIvView.setOnClickListener(null);
    headIvView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    yingyezhizhaoView.setOnClickListener(null);
    yingyezhizhaoView = null;
    shenfenzhengzhengmianView.setOnClickListener(null);
    shenfenzhengzhengmianView = null;
    shenfenzhengfanmianView.setOnClickListener(null);
    shenfenzhengfanmianView = null;
    returnIvView.setOnClickListener(null);
    returnIvView = null;
    typeTvView.setOnClickListener(null);
    typeTvView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
