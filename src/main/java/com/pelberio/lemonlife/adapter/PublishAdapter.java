package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelberio.lemonlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Album grid of the product form. An item without a path is the add cell, which the grid's own
 * item click handles; every other cell shows its photo with a delete button.
 */
public class PublishAdapter extends BaseAdapter {

    private Context mContext;
    private List<ImageItem> mList = new ArrayList<>();
    private onDeleteListener mDeleteListener;

    public PublishAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        String path = mList.get(position).path;
        if (path == null) {
            return inflater.inflate(R.layout.gv_item_add, parent, false);
        }
        convertView = inflater.inflate(R.layout.gv_item_pic, parent, false);
        Glide.with(mContext).load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .override(60, 60)
                .into((ImageView) convertView.findViewById(R.id.pic));
        // The listener removes the item and hands the list back through setList.
        convertView.findViewById(R.id.pic_delete).setOnClickListener(v -> mDeleteListener.onDelete(position));
        return convertView;
    }

    public void setList(List<ImageItem> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setDeleteListener(onDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    public interface onDeleteListener {
        void onDelete(int position);
    }
}
