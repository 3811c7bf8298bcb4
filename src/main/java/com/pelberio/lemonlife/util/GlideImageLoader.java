/*
 * Banner image loader that passes each path object straight to Glide. It shows default_image while
 * loading and on failure, centre-crops the image and fades it in.
 */
package com.pelberio.lemonlife.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图（Banner）的图片加载器
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }
}
