package com.pelberio.lemonlife.adapter;

import android.content.Context;

/**
 * The products of one store order, as StoreOrderAdapter shows them inside each order row.
 */
public class StoreOrderDetailsAdapter extends StoreOrderAdapter.ProductAdapter {

    public StoreOrderDetailsAdapter(Context context) {
        // ProductAdapter is an inner class, so it needs an enclosing StoreOrderAdapter.
        new StoreOrderAdapter(context).super(context);
    }
}
