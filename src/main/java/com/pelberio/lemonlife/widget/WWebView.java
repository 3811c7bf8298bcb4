package com.pelberio.lemonlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the product pages: JavaScript on, and links open inside the view. Callers may set
 * their own WebViewClient over this one.
 */
public class WWebView extends WebView {

    public WWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
