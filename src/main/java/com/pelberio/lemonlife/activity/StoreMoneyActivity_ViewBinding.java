/*
 * Connects a StoreMoneyActivity to its layout. The constructor fills five view fields by id and
 * routes clicks on the return and product-in views to onViewClicked. Those two views are kept so
 * that unbind can remove their listeners. unbind then nulls every field it set, and calling it a
 * second time throws.
 */
package com.pelberio.lemonlife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelberio.lemonlife.R;

public class StoreMoneyActivity_ViewBinding implements Unbinder {
  private StoreMoneyActivity target;

  private View viewStoreMoneyReturn;

  private View viewStoreProductIn;

  @UiThread
  public StoreMoneyActivity_ViewBinding(StoreMoneyActivity target) {
    // Looks up the ids across the whole window through its decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMoneyActivity_ViewBinding(final StoreMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.store_money_money, "field 'mMoney'", TextView.class);
    target.mMoney1 = Utils.findRequiredViewAsType(source, R.id.store_money_money_1, "field 'mMoney1'", TextView.class);
    target.mMoney2 = Utils.findRequiredViewAsType(source, R.id.store_money_money_2, "field 'mMoney2'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.store_money_return, "method 'onViewClicked'");
    viewStoreMoneyReturn = view;
    // Debounced: repeat clicks that arrive before the listener re-enables on the main thread are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_product_in, "method 'onViewClicked'");
    viewStoreProductIn = view;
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
    StoreMoneyActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoney = null;
    target.mMoney1 = null;
    target.mMoney2 = null;
    target.mListView = null;
    target.mImage = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    viewStoreMoneyReturn.setOnClickListener(null);
    viewStoreMoneyReturn = null;
    viewStoreProductIn.setOnClickListener(null);
    viewStoreProductIn = null;
  }
}
