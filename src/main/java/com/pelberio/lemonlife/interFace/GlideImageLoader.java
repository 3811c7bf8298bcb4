/*
 * Adapts the image picker's ImageLoader interface to Glide: displayImage loads a path into an
 * ImageView, showing the default_image drawable while loading and on failure, then center-crops
 * with a cross-fade.
 */
package com.pelberio.lemonlife.interFace;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;
import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    /**
     * The requested width and height go to override, so Glide sizes the image to that box before
     * centerCrop fills the view.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)                             //配置上下文
                .load(path)                                   //设置图片路径
                .placeholder(R.drawable.default_image)           //设置占位图
                .error(R.drawable.default_image)                 //设置错误图片
                .override(width, height)                      //设置图片大小
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
