/*
 * Shows a store's article page for one product. onCreate reads the product and store ids from the
 * launching intent and starts two requests: one fills the store header (name, phone, address,
 * collected state and round icon), and the other fills the buy button's price and the article HTML
 * in the WebView. The store head image is also downloaded on a worker thread and passed through
 * the handler, which blurs it and sets it as the background. The product entity set by the second
 * request is shared state, and the buy and share buttons do nothing until it exists. The collect
 * checkbox sends an add or delete request, or opens login when no user is signed in.
 */
package com.pelberio.lemonlife.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ProductDetailsEntity;
import com.pelberio.lemonlife.bean.StoreInfo;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.GlideRoundTransform;
import com.pelberio.lemonlife.util.ImageUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.brand_name)
    TextView mName;
    @BindView(R.id.product_phone)
    TextView mPhone;
    @BindView(R.id.product_address)
    TextView mAddress;
    @BindView(R.id.is_collect)
    CheckBox mIsCollect;
    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.iv_background)
    ImageView mBackground;
    @BindView(R.id.iv_icon)
    ImageView mIcon;
    /**
     * Product id from the intent extra "id"; it is passed to getProductDetails.
     */
    private String id;
    /**
     * Set only by the product details success callback, so it stays null before that reply or
     * after a failure.
     */
    private ProductDetailsEntity.DataBean entity;
    private InterfaceManager mInterfaceManager;
    /**
     * Store id from the intent; it is used both for the store info request and for the collect add
     * and delete calls.
     */
    private String storeId;
    /**
     * Null when App has no global user; the collect box then opens login instead of calling the
     * server.
     */
    private String userId;
    //分享监听
    private UMShareListener mListener;

    /**
     * Created during construction on the main thread, so messages are handled there. It receives
     * the downloaded store image (what 0) from the worker thread in onCreate and shows a blurred
     * copy as the background.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The fetch thread can post after onDestroy has cleared the queue.
            if (isDestroyed()) return;
            if(msg.what==0){
                // The blur runs on the main thread. The result is encoded as full-quality PNG
                // bytes so Glide can load it with center crop and cross fade.
                Bitmap blur =  ImageUtils.rsBlur((Bitmap) msg.obj);
                //把bitmap转换成byte数组
                ByteArrayOutputStream outputStream = new  ByteArrayOutputStream();
                blur.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                byte[] bytes = outputStream.toByteArray();

                Glide.with(ArticleActivity.this)
                        .load(bytes)
                        .centerCrop()
                        .crossFade()
                        .into(mBackground);
                // This also closes the shared progress dialog, so if the blurred background
                // arrives first, the dialog closes before the product details have loaded.
                AlertUtils.dismissDialog();
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both detail requests share this one progress dialog, so whichever callback dismisses
        // it first closes it for both.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mInterfaceManager=InterfaceManager.getInstance(this);
        //商品id
        id = getIntent().getStringExtra("id");
        //店铺id
        storeId=getIntent().getStringExtra("storeId");
        //分享监听
        mListener = new CustomShareListener(this);
        // The two requests and the collect click all use this value; a logged-out user sends null.
        userId = App.getGlobalUserInfo()==null?null:App.getGlobalUserInfo().getId();
        //获取店铺信息
        AlertUtils.showProgressDialog(this);
        // Type "1" is passed with the store id, and the failure callback does nothing.
        new HttpRequest().getStoreInfo(this, storeId, "1", userId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String errorInfo) {

            }

            @Override
            public void onSuccessful(Object object) {
                StoreInfo.DataBean dataBean = ((StoreInfo) object).getData();
                // The store counts as collected only when the server sends exactly "Y"; null or
                // any other value gives an unchecked box labelled "收藏".
                mIsCollect.setChecked(dataBean.getIsCollected()!=null&&dataBean.getIsCollected().equals("Y"));
                mIsCollect.setText(dataBean.getIsCollected()!=null&&dataBean.getIsCollected().equals("Y")?"已收藏":"收藏");
                mName.setText(dataBean.getStoreName());
                mPhone.setText("联系电话："+dataBean.getContactPhone());
                // The city area and the address are joined with no separator between them.
                mAddress.setText("地址："+dataBean.getCityArea()+dataBean.getAddress());
                // With no head image, neither the round icon nor the blurred background is loaded.
                if(dataBean.getStoreHeadImg()!=null&&!dataBean.getStoreHeadImg().isEmpty()) {

                    Glide.with(ArticleActivity.this).load(dataBean.getStoreHeadImg())
                            .transform(new CenterCrop(ArticleActivity.this), new GlideRoundTransform(ArticleActivity.this))
                            .error(R.drawable.default_image)
                            .crossFade().into(mIcon);


                    // The image is fetched again as a raw Bitmap because the handler needs one to
                    // blur. A failed download returns null, and then no message is sent.
                    new Thread(() -> {
                        Bitmap bitmap = ImageUtils.getBitmapFromUrl(dataBean.getStoreHeadImg());
                        if(bitmap !=null){
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = bitmap;
                            handler.sendMessage(msg);
                        }
                    }).start();
                }
            }
        }, StoreInfo.class);
        //获取商品详情
        new HttpRequest().getProductDetails(this, id, userId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String errorInfo) {
                AlertUtils.dismissDialog();
                showToast(errorInfo);
            }

            @Override
            public void onSuccessful(Object object) {
                // This closes the progress dialog on both success and failure, whichever reply
                // comes first.
                AlertUtils.dismissDialog();
                ProductDetailsEntity productDetailsEntity=(ProductDetailsEntity)object;
                entity= productDetailsEntity.getData();
                // The price is divided by 100.0 and shown with at least one integer digit and
                // exactly two decimals. For example, 1999 becomes "¥19.99购买" and 5 becomes
                // "¥0.05购买".
                DecimalFormat decimalFormat=new DecimalFormat("######0.00");
                //价格转换成2位小数点
                mBtn.setText("¥"+decimalFormat.format(entity.getPrice()/100.0)+"购买");

                String html = getHtmlData(entity.getArticleDetail());
                // The HTML is loaded with an about:blank base URL, so relative links inside the
                // article have no real host to resolve against.
                webView.loadDataWithBaseURL("about:blank",html,"text/html","utf-8",null);
            }
        }, ProductDetailsEntity.class);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        //缩放操作
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true);
        // On API 19 and above the WebView draws on a hardware layer; older versions fall back to a
        // software layer.
        if(Build.VERSION.SDK_INT>=19){
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.requestFocus(View.FOCUS_DOWN);

        //移除js暴露的接口，防止漏洞攻击
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegating to the default lets the WebView load clicked links itself rather than
                // handing them to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // The back key walks the WebView history first. When there is no earlier page, returning
        // false lets the activity handle back as usual.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if(keyCode==KeyEvent.KEYCODE_BACK&&webView.canGoBack()){
                webView.goBack();//返回上个页面
                return true;
            }
          return false;
        });

        //初始化点击事件
        mIsCollect.setOnClickListener(view -> {
            // The click has already toggled the box, so it is reset to unchecked before login
            // opens.
            if(userId==null){
                mIsCollect.setChecked(false);
                startActivity(new Intent(this,LoginActivity.class));
            }else {
                // isChecked reads the state after the toggle: checked means add and unchecked
                // means delete. Both calls pass type "2" with the store id and route the reply to
                // handleResult.
                if (((CheckBox) view).isChecked()) {
                    mInterfaceManager.addMyCollection(storeId, "2", userId, s -> {
                        handleResult(s);
                    });
                } else {
                    mInterfaceManager.delCollection(storeId, "2", userId, s -> {
                        handleResult(s);
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops any pending image message. A message posted after this point is caught by the
        // isDestroyed check in handleMessage.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The view binding routes clicks on the back, buy and share views here.
     */
    @OnClick({R.id.iv_back, R.id.btn, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn://跳转商品详情
                // entity stays null until the product details have arrived.
                if (entity == null) break;
                // Opens the product page, passing the entity's id and using its name as the title.
                Intent intent=new Intent(this, ProductDetailsActivity.class);
                intent.putExtra("id",entity.getId());
                intent.putExtra("title",entity.getName());
                startActivity(intent);
                break;
            case R.id.iv_share:
                if (entity == null) break;
                // The share link is App.WEB followed by the detail path, the product id,
                // activityPrice fixed at -1 and isShare=Y. For example, id 42 ends in
                // "detail?id=42&activityPrice=-1&isShare=Y".
                String shareUrl = App.WEB + "nmsh/index.html#/detail?id=" + entity.getId() + "&activityPrice=-1";
                shareUrl += "&isShare=Y";
                UMWeb umWeb = new UMWeb(shareUrl);
                // With no product image, the launcher icon is used as the thumbnail.
                if (entity.getProductImage() == null) {
                    umWeb.setThumb(new UMImage(App.getContext(), R.mipmap.ic_launcher));
                } else {
                    umWeb.setThumb(new UMImage(App.getContext(), entity.getProductImage()));
                }
                //标题
                umWeb.setTitle(entity.getName());
                //描述
                umWeb.setDescription(entity.getIntro());
                // The panel offers five targets, and their results come back to mListener.
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                        .withMedia(umWeb)
                        .setCallback(mListener)
                        .open();
                break;
        }
    }

    /*
   分享监听
    */
    private  class CustomShareListener implements UMShareListener {

        /**
         * The activity is held weakly so a pending share callback does not keep a finished
         * activity alive; each toast uses whatever get() returns.
         */
        private WeakReference<ArticleActivity> mActivity;

        private CustomShareListener(ArticleActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is matched by enum name and reported as a saved favourite rather
            // than a share.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_LONG).show();
            } else {
                // Success toasts are skipped for the platforms listed here; any other platform
                // gets one.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    String str = platform + " 分享成功啦";
                    Toast.makeText(mActivity.get(), str, Toast.LENGTH_LONG).show();


                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same platform list suppresses both the failure toast and the log line.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                String str = platform + " 分享失败啦";
                Toast.makeText(mActivity.get(), str, Toast.LENGTH_LONG).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Every platform gets the cancel toast; no exclusion list applies here.
            String str = platform + " 分享取消了";
            Toast.makeText(mActivity.get(), str, Toast.LENGTH_LONG).show();
        }
    }
}
