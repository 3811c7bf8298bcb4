package com.pelberio.lemonlife.widget.rich.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Image getter for Html.fromHtml: returns an empty drawable at once and draws the picture into it
 * once Glide has loaded it, scaled down to the text view's width.
 */
public class GlideImageGeter implements Html.ImageGetter {

    private Context mContext;
    private TextView mTextView;

    public GlideImageGeter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(mContext).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                int width = maxWidth > 0 ? Math.min(maxWidth, bitmap.getWidth()) : bitmap.getWidth();
                urlDrawable.bitmap = new BitmapDrawable(mContext.getResources(), bitmap);
                urlDrawable.bitmap.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
                urlDrawable.setBounds(urlDrawable.bitmap.getBounds());
                // Setting the text again lays it out with the new image size.
                mTextView.setText(mTextView.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * Stands in the text until the picture arrives.
     */
    private static class UrlDrawable extends BitmapDrawable {

        private BitmapDrawable bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                bitmap.draw(canvas);
            }
        }
    }
}
