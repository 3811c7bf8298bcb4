package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share SDK's image media. Nothing is shared, so the image is not kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
