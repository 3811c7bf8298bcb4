/*
 * Renders the same child-category list that ClassifyNameAdapter holds, but replaces its one-line
 * text row with an image-and-name cell. The list, count and getItem all come from the parent
 * classes.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.ClassifyBean;

/**
 * Child categories as grid cells, each its image above its name. The list is ClassifyNameAdapter's.
 */
public class ClassifyAdapter extends ClassifyNameAdapter {

    public ClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // There is no ViewHolder here, so each bind looks up iv and name again, including on
            // recycled cells.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_classify, viewGroup, false);
        }
        ClassifyBean.DataBean.ChildlistBean bean = getItem(i);
        // default_image fills the cell while the image loads and stays if the URL fails.
        Glide.with(mContext).load(bean.getWapImageUrl())
                .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .crossFade().centerCrop().into((ImageView) view.findViewById(R.id.iv));
        ((TextView) view.findViewById(R.id.name)).setText(bean.getWapName());
        return view;
    }
}
