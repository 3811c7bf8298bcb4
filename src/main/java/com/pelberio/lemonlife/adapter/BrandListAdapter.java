/*
 * Turns a list of store entries into ListView rows, each with a rounded, center-cropped head
 * image, the store name and its address. setList swaps in a new list and triggers a redraw.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag, so only newly inflated
 * rows pay for the findViewById lookups.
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
import com.pelberio.lemonlife.bean.BrandEntity;
import com.pelberio.lemonlife.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists stores: head image, name and address.
 */
public class BrandListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Replaced wholesale by setList and kept by reference. getCount reports 0 when it is null, so
     * the ListView then asks for no rows.
     */
    private List<BrandEntity.DataBean.ResultListBean> mList;

    public BrandListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Callers may pass null before any load returned data.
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
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_brand_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BrandEntity.DataBean.ResultListBean bean = mList.get(i);
        // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the already
        // cropped image. default_image shows both while loading and when the load fails.
        Glide.with(mContext).load(bean.getStoreHeadImg())
                .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .crossFade().into(holder.mIv);
        holder.mName.setText(bean.getStoreName());
        holder.mAddress.setText(bean.getAddress());
        return view;
    }

    public void setList(List<BrandEntity.DataBean.ResultListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the three views of one row. It is created once per inflated row and stored as that
     * row's tag.
     */
    class ViewHolder {
        ImageView mIv;
        TextView mName;
        TextView mAddress;

        ViewHolder(View view) {
            mIv = view.findViewById(R.id.iv);
            mName = view.findViewById(R.id.name);
            mAddress = view.findViewById(R.id.address);
        }
    }
}
