/*
 * Shows a list of image paths as thumbnails, each loaded by Glide center-cropped at 224 by 224
 * pixels with a placeholder while loading. It serves as the photo grid inside each
 * EvaluateExamineAdapter row, which fills it through setImagePaths.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;

import java.util.ArrayList;
import java.util.List;

public class ExaminePicAdapter extends RecyclerView.Adapter<ExaminePicAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mImagePaths;

    public ExaminePicAdapter(Context context) {
        this.mContext = context;
        mImagePaths = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.examine_item_pic, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(mContext)
                .load(mImagePaths.get(position))
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .override(224, 224)
                .into(holder.picImage);
    }

    @Override
    public int getItemCount() {
        return mImagePaths.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;

        public ViewHolder(View itemView) {
            super(itemView);

            picImage = itemView.findViewById(R.id.examine_pic);
        }
    }

    /**
     * Returns the held list itself; changes made through it show only once the adapter is
     * notified.
     */
    public List<String> getImagePaths() {
        return mImagePaths;
    }

    public void setImagePaths(List<String> paths) {

        // A null or empty list is ignored, so the previous paths stay shown; any other list is
        // kept by reference, not copied.
        if (paths == null || paths.size() == 0) {
            return;
        }
        mImagePaths = paths;
        notifyDataSetChanged();
    }
}
