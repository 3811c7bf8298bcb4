/*
 * Butter Knife binding for the popup itself. The constructor finds each header, list and button
 * view in the inflated standard_window layout and assigns it to the StandardWindow field, throwing
 * if one is absent or has the wrong type. unbind clears them all and may run only once.
 */
package com.pelberio.lemonlife.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class StandardWindow_ViewBinding implements Unbinder {
  private StandardWindow target;

  @UiThread
  public StandardWindow_ViewBinding(StandardWindow target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.standard_iv, "field 'mIv'", ImageView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.standard_number, "field 'mNumber'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.standard_price, "field 'mPrice'", TextView.class);
    target.mStandard = Utils.findRequiredViewAsType(source, R.id.standard_standard, "field 'mStandard'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    // Found as a plain View with no type check, because the field is declared as View.
    target.mOutView = Utils.findRequiredView(source, R.id.out_view, "field 'mOutView'");
    target.mSure = Utils.findRequiredViewAsType(source, R.id.standard_sure, "field 'mSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardWindow target = this.target;
    // target is nulled on the first call, so repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mNumber = null;
    target.mPrice = null;
    target.mStandard = null;
    target.mListView = null;
    target.mOutView = null;
    target.mSure = null;
  }
}
