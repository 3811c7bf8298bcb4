package com.pelberio.lemonlife.adapter;

import android.content.Context;

import com.pelberio.lemonlife.activity.standard.CategoryAdapter;
import com.pelberio.lemonlife.bean.ExpressModel;

/**
 * Courier names in the popup of the shipping form.
 */
public class ExpressAdapter extends CategoryAdapter<ExpressModel> {

    public ExpressAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(ExpressModel item) {
        return item.getName();
    }
}
