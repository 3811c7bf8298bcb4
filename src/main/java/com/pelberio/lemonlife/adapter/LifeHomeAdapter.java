package com.pelberio.lemonlife.adapter;

import android.content.Context;

/**
 * The local-life stores of the chosen city; rows as in BrandListAdapter.
 */
public class LifeHomeAdapter extends BrandListAdapter {

    public LifeHomeAdapter(Context context) {
        super(context);
    }
}
