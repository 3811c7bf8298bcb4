package com.pelberio.lemonlife.adapter;

import android.content.Context;

import com.pelberio.lemonlife.activity.standard.CategoryAdapter;
import com.pelberio.lemonlife.bean.ClassifyBean;

/**
 * Child category names as a text list, for the category popup of the product form.
 */
public class ClassifyNameAdapter extends CategoryAdapter<ClassifyBean.DataBean.ChildlistBean> {

    public ClassifyNameAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(ClassifyBean.DataBean.ChildlistBean item) {
        return item.getWapName();
    }
}
