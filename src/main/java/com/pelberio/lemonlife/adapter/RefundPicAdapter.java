/*
 * Feeds a grid of picture thumbnails from a list of image paths, where an entry equal to "Add" at
 * the end of the list becomes a tile for picking more pictures. getView picks one of two layouts
 * per position and wires its click to the registered OnPhotoClickListener, which receives the
 * adapter's own list so the caller can edit it and then refresh the grid.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelberio.lemonlife.R;

import java.util.ArrayList;
import java.util.List;

public class RefundPicAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * After setPaths this holds the caller's list by reference, and the callbacks hand out this
     * same list, so edits made by the listener are what the next redraw shows.
     */
    private List<String> paths = new ArrayList<>();
    private LayoutInflater inflater;
    private OnPhotoClickListener photoClickListener;

    public RefundPicAdapter(Context context) {
        this.mContext = context;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public List<String> getPaths() {
        return paths;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws nothing.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = LayoutInflater.from(mContext);
        // contains scans the whole list, so the add tile exists only when the sentinel is present;
        // for ["a.jpg", "Add"] position 0 gets a thumbnail and position 1 the add tile.
        if (!paths.contains("Add")) {
            // A fresh view is inflated on each call instead of reusing convertView, and with a
            // null parent the layout's root params are not applied.
            convertView = inflater.inflate(R.layout.gv_item_pic, null);
            ImageView iv = convertView.findViewById(R.id.pic);
            // override(60, 60) makes Glide decode each picture at 60 by 60 pixels, which keeps
            // thumbnail memory small.
            Glide.with(mContext).load(paths.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存加载之后的图片
                    .override(60, 60)
                    .into(iv);
            convertView.findViewById(R.id.pic_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(photoClickListener!=null){
                        // position is the value captured when this view was built, so it points at
                        // the right entry only until the list changes and the grid redraws.
                        photoClickListener.deletePhoto(paths,position);
                    }
                }
            });

        } else {
            //当遍历到结尾的时候插入的是自己加的一张图片，目的是可以点击这张图片来进行选择自己想要的图片
            if (position == paths.size() - 1) {
                convertView = inflater.inflate(R.layout.gv_item_add, null);
                ImageView iv = convertView.findViewById(R.id.pic_add);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoClickListener != null) {
                            photoClickListener.addPhoto(paths);
                        }
                    }
                });


            } else {
                convertView = inflater.inflate(R.layout.gv_item_pic, null);
                ImageView iv = convertView.findViewById(R.id.pic);
                Glide.with(mContext).load(paths.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存加载之后的图片
                        .override(60, 60)
                        .into(iv);
                convertView.findViewById(R.id.pic_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(photoClickListener!=null){
                            photoClickListener.deletePhoto(paths,position);
                        }
                    }
                });

            }
        }
        return convertView;
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns off both callbacks.
     */
    public void setPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    //接口回调
    public interface OnPhotoClickListener {
        void deletePhoto(List<String> paths, int position);

        void addPhoto(List<String> paths);


    }
}
