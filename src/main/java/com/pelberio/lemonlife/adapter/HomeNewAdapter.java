/*
 * Turns recommended articles into ListView rows showing a rounded, center-cropped recommend image,
 * the article name and its intro. setList swaps in the list and triggers a redraw. getView reuses
 * recycled rows through the ViewHolder saved in each row's tag and binds fresh data every time.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.RecommendArticle;
import com.pelberio.lemonlife.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Articles of the home page: recommend image, name and intro.
 */
public class HomeNewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Replaced by setList without a copy, so later changes to the caller's list show after the
     * next redraw. getCount treats null as empty.
     */
    private List<RecommendArticle.DataBean.ResultListBean> mList;

    public HomeNewAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled one is passed, and its holder is stored in
        // the tag so the else branch can fetch it.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_new, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RecommendArticle.DataBean.ResultListBean bean = mList.get(i);
        // The crop runs before the rounding, so corners are cut on the final frame. default_image
        // covers both loading and failure.
        Glide.with(mContext).load(bean.getRecommendImage())
                .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .crossFade().into(holder.mIv);
        holder.mName.setText(bean.getName());
        holder.mIntro.setText(bean.getIntro());
        return view;
    }

    public void setList(List<RecommendArticle.DataBean.ResultListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView mIv;
        TextView mName;
        TextView mIntro;

        ViewHolder(View view) {
            mIv = view.findViewById(R.id.iv);
            mName = view.findViewById(R.id.name);
            mIntro = view.findViewById(R.id.intro);
        }
    }
}
