/*
 * Shows one store product inside a web view. The title and product id arrive as intent extras, the
 * id is placed into a page URL, and the return icon closes the screen.
 */
package com.pelberio.lemonlife.activity.standard;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.widget.WWebView;

public class StoreProductDetailsActivity extends BaseActivity {

    @BindView(R.id.webview)
    WWebView mWebView;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_product_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before mTitle and mWebView are used below, since those fields stay
        // null until then.
        ButterKnife.bind(this);
        String productId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        // Uri.encode escapes the id so characters such as spaces or & cannot break the query; an
        // id of "a b" becomes "a%20b".
        String url = App.WEB + "nmsh/index.html#/detail?id=" + Uri.encode(productId) + "&activityPrice=-1";
        WebSettings mWebSettings = mWebView.getSettings();
        // 设置缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setJavaScriptEnabled(true);//启用js
        mWebSettings.setBuiltInZoomControls(false);//不显示缩放按钮
        // 连接网络方式加载
        mWebView.loadUrl(url);
    }


    @OnClick(R.id.activity_accompany_return_iv)
    public void onViewClicked() {

        finish();
    }
}
