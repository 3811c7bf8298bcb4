/*
 * Supplies titles for a vertical tab strip, one tab per category entry. Each tab is titled with
 * the entry's wap name, and every position returns null or 0 for icon, badge and background.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.ClassifyBean;
import com.pelberio.lemonlife.widget.verticaltablayout.QTabView;
import com.pelberio.lemonlife.widget.verticaltablayout.TabAdapter;

import java.util.List;

public class MyTabAdapter implements TabAdapter {

    List<ClassifyBean.DataBean> classifyBeans;
    private Context mContext;

    public MyTabAdapter(List<ClassifyBean.DataBean> datas, Context mContext) {
        this.classifyBeans = datas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so getTitle is never asked for a position in it.
        return classifyBeans == null || classifyBeans.isEmpty() ? 0 : classifyBeans.size();
    }

    @Override
    public QTabView.TabTitle getTitle(int position) {

        // Title text comes from the entry at this position and is given two colours, a resource
        // colour and a fixed opaque grey.
        return new QTabView.TabTitle.Builder(mContext)
                .setContent(classifyBeans.get(position).getWapName())
                .setTextColor(mContext.getResources().getColor(R.color.yellow1), 0xFF888888)
                .build();
    }

    @Override
    public QTabView.TabIcon getIcon(int position) {
        return null;
    }


    @Override
    public int getBadge(int position) {
        return 0;
    }

    @Override
    public int getBackground(int position) {
        return 0;
    }


}
