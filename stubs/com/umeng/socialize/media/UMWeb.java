package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK's web-page media. Nothing is shared, so the values are not kept.
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
