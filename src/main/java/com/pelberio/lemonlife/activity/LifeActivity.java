/*
 * Shows a local-life store's head image, name and HTML introduction in a WebView. initView enables
 * JavaScript and exposes an AndroidtoJs object whose listener opens BrandActivity with the id the
 * page passes. initData requests the store by the intent's id, the fixed argument "1" and the
 * optional user id. It then fills the name, loads the image with Glide and loads the processed
 * intro.
 */
package com.pelberio.lemonlife.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.StoreInfo;
import com.pelberio.lemonlife.fragment.AndroidtoJs;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

/**
 * 本地生活商家详情：头图、名称和网页形式的介绍。页面里的 goBrandInfo(id) 打开该品牌页。
 */
public class LifeActivity extends BaseActivity {

    private ImageView mIcon;
    private TextView mName;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        super.initView();
        mIcon = (ImageView) findViewById(R.id.iv_icon);
        mName = (TextView) findViewById(R.id.brand_name);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        AndroidtoJs androidtoJs = new AndroidtoJs();
        androidtoJs.setOnClickListener(id -> {
            Intent intent = new Intent(this, BrandActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });
        // Page script calls window.android.goBrandInfo(id).
        mWebView.addJavascriptInterface(androidtoJs, "android");
    }

    @Override
    protected void initData() {
        super.initData();
        String userId = App.getGlobalUserInfo() == null ? null : App.getGlobalUserInfo().getId();
        new HttpRequest().getStoreInfo(this, getIntent().getStringExtra("id"), "1", userId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object o) {
                StoreInfo.DataBean dataBean = ((StoreInfo) o).getData();
                // A response with no data leaves the header and the page empty.
                if (dataBean == null) {
                    return;
                }
                mName.setText(dataBean.getStoreName());
                // Glide is tied to this activity, so the load follows its lifecycle; the default
                // image covers both loading and failure.
                Glide.with(LifeActivity.this)
                        .load(dataBean.getStoreHeadImg())
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .centerCrop()
                        .crossFade()
                        .into(mIcon);
                // The App.WEB base URL lets relative links and resources in the intro resolve
                // against that site.
                mWebView.loadDataWithBaseURL(App.WEB, getHtmlData(dataBean.getStoreIntro()), "text/html", "utf-8", null);
            }

            @Override
            public void onFailure(String error) {

            }
        }, StoreInfo.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
