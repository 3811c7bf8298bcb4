package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The store's products to pick one for a flash sale: StoreProductAdapter's rows without their
 * modify, list/unlist and delete buttons.
 */
public class TimeLimitChooseAdapter extends StoreProductAdapter {

    public TimeLimitChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = super.getView(i, view, viewGroup);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.mModify.setVisibility(View.GONE);
        holder.mDown.setVisibility(View.GONE);
        holder.mDelete.setVisibility(View.GONE);
        return view;
    }
}
