/*
 * Bridge that lets page script in a WebView ask the app to open a brand by id, passing the call
 * straight to the registered listener.
 */
package com.pelberio.lemonlife.fragment;

import android.webkit.JavascriptInterface;

/**
 * <pre>
 *     desc   : JavaInterface,自定义JS执行Java代码的适配器
 * </pre>
 */

public class AndroidtoJs {
    /**
     * WebView runs such methods off the UI thread; with no listener set, the call is dropped.
     */
    @JavascriptInterface
    public void goBrandInfo(String id){
        if (onClickListener != null){
            onClickListener.onClick(id);
        }
    }
    public interface OnClickListener {
        void onClick(String id);
    }
    private OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
