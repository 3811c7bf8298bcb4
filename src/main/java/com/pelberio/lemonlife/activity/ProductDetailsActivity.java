/*
 * Shows one product's details screen by loading a web page built from the intent's product id and
 * activity price, while a details request fills entity and, once it succeeds, initWindow fetches
 * the product's standards and standard options. Add-to-cart, buy-now, evaluate and collection
 * clicks first need a logged-in userId, which onResume refreshes. The buy and cart actions then
 * either act at once when no standard list has arrived, or open a standard window. That window's
 * sure or sureTimeLimit callback builds a Product for SglOrderConfirmActivity or posts a cart
 * request. An activityPrice of -1 means a normal purchase, and any other value switches to
 * time-limited pricing and hides the cart and collection controls.
 */
package com.pelberio.lemonlife.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.bean.ProductDetailsEntity;
import com.pelberio.lemonlife.diglog.MProgressDialog;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.model.standard.OldStandardModel;
import com.pelberio.lemonlife.model.standard.StandardEntity;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.AppManager;
import com.pelberio.lemonlife.widget.StandardWindow;
import com.pelberio.lemonlife.widget.TimeLimitStandardWindow;
import com.pelberio.lemonlife.widget.WWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Serves as the listener for both the normal and the time-limited standard windows, so each window
 * calls back into sure or sureTimeLimit on this activity.
 */
public class ProductDetailsActivity extends BaseActivity implements StandardWindow.OnStandardWindowListener, TimeLimitStandardWindow.OnStandardWindowListener{

    //webView
    private WWebView mWebView;
    //商品id
    private String productId;
    //时间限时购活动id
    private String timeLimitId;
    //用户id
    private String userId;
    //网页url
    private String url;
    //标题
    private TextView mTitle;
    //获取详情成功返回的实体 传给规格dialog的数据
    private ProductDetailsEntity entity;
    //获取商品规格 传给规格dialog的数据
    private List<StandardEntity.DataBean> standardList;
    //获取规格选项 传给规格dialog的数据
    private List<OldStandardModel.DataBean> modelData;
    //规格弹框的类型 1：立即购买 2：添加购物车
    private String type;
    //分享方式
    private UMShareListener mListener;
    //规格弹框
    private StandardWindow mStandardWindow;
    //时间限时购规格弹框
    private TimeLimitStandardWindow mTimeLimitStandardWindow;
    //添加到购物车
    @BindView(R.id.add_shopping_cart)
    Button mCart;
    //收藏CheckBox
    @BindView(R.id.collection_checkBox)
    CheckBox mCheckBox;
    /**
     * Used only by the collection checkbox to add or delete this product from the user's
     * collection.
     */
    private InterfaceManager mInterfaceManager;
    /**
     * Read from the "price" extra with -1 as the default, so -1 means no time-limited activity;
     * every price and visibility branch below tests against -1.
     */
    private int activityPrice;
    /**
     * Activity stock from the "repertory" extra, -1 when absent; it becomes the Product's sold
     * number only on time-limited buys.
     */
    private int repertory;

    /**
     * Called only from the details success callback, so entity and its data are non-null here. Its
     * two requests run independently, and whichever finishes last decides which data is ready when
     * the user clicks.
     */
    private void initWindow() {
        mStandardWindow = new StandardWindow();
        mTimeLimitStandardWindow = new TimeLimitStandardWindow();
        mStandardWindow.setOnStandardWindowListener(this);
        mTimeLimitStandardWindow.setOnStandardWindowListener(this);
        //获取规格
        AlertUtils.showProgressDialog(this);
        // Standards are looked up by the model id from the details response, not by productId. If
        // this call fails or returns no data, standardList stays null and the click handlers take
        // their no-standard paths.
        new HttpRequest().getStandardList(this, entity.getData().getModelId(), new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                // Only this first request shows and dismisses the progress dialog; the options
                // request below runs without one.
                AlertUtils.dismissDialog();
                // This local variable shadows the entity field, and the field keeps the details
                // response.
                StandardEntity entity = (StandardEntity) result;
                if (entity.getData() != null){
                    standardList = entity.getData();
                }
            }

            @Override
            public void onFailure(String message) {
                AlertUtils.dismissDialog();
                showToast(message);
            }
        }, StandardEntity.class);
        //获取规格选项
        new HttpRequest().getStandard(this, productId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                // modelData maps a chosen standardKey to the standard-data id sent with orders and
                // cart adds.
                OldStandardModel model = (OldStandardModel) result;
                if (model.getData() != null){
                    modelData = model.getData();
                }
            }

            // Failures are ignored here, so modelData stays null; sureTimeLimit checks for that
            // and returns without ordering.
            @Override
            public void onFailure(String message) {

            }
        }, OldStandardModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mWebView = (WWebView) findViewById(R.id.webview);
        mTitle = (TextView) findViewById(R.id.title);
        //分享方式
        mListener = new CustomShareListener(this);
        //返回
        findViewById(R.id.activity_accompany_return_iv).setOnClickListener(v -> finish());
        //分享
        findViewById(R.id.share_tv).setOnClickListener(v -> {
            // Sharing does nothing until the details response has set entity.
            if (entity == null) return;
            //分享链接
            String shareUrl = url + "&isShare=Y";
            // For url "…detail?id=42&activityPrice=-1" the shared link becomes
            // "…detail?id=42&activityPrice=-1&isShare=Y".
            UMWeb web = new UMWeb(shareUrl);
            //分享的图标
            if (entity.getData().getProductImage() == null){
                // Falls back to the app launcher icon when the product has no image.
                web.setThumb(new UMImage(App.getContext(), R.mipmap.ic_launcher));
            }else {
                web.setThumb(new UMImage(App.getContext(), entity.getData().getProductImage()));
            }
            //分享的标题
            web.setTitle(entity.getData().getName());
            //分享的描述
            web.setDescription(entity.getData().getIntro());
            // Opens the share panel with five targets; the outcome is reported through
            // CustomShareListener.
            new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA
                    .WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                    .withMedia(web).setCallback(mListener).open();
        });
        //进入购物车
        findViewById(R.id.shopping_cart_tv).setOnClickListener(v -> {
            //返回主界面
            Intent intent = new Intent();
            // The broadcast is sent before finishExceptHome runs, so a receiver can react to this
            // action while the activity stack is being cleared.
            intent.setAction("from_activity_productdetail");
            sendBroadcast(intent);
            AppManager.getAppManager().finishExceptHome();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化变量
        //产品id
        productId = getIntent().getStringExtra("id");
        //时间限时购活动id
        timeLimitId = getIntent().getStringExtra("timeLimitId");
        //活动价
        activityPrice = getIntent().getIntExtra("price", -1);
        //活动库存
        repertory = getIntent().getIntExtra("repertory",-1);
        // The screen title comes from the caller's "title" extra, not from the details response.
        mTitle.setText(getIntent().getStringExtra("title"));
        //Interface Manager
        mInterfaceManager = InterfaceManager.getInstance(this);
        //用户userId
        userId = App.getGlobalUserInfo() == null ? null : App.getGlobalUserInfo().getId();
        //拼接url
        url = App.WEB + "shop/index.html#/detail?id=";
        url += productId + "&activityPrice=" + activityPrice;
        //webView
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        // JavaScript is enabled because the product page is a script-driven single-page route
        // reached through its "#/" fragment.
        settings.setJavaScriptEnabled(true) ; // 允许执行js
        settings.setBuiltInZoomControls(false); // 不使用内置缩放控件

        // The custom client only changes how tel: links are handled; every other URL loads in the
        // WebView.
        mWebView.setWebViewClient(new MWebViewClients(this));
        mWebView.loadUrl(url);

        //获取详情
        AlertUtils.showProgressDialog(this);
        // userId may be null for a guest; it is sent so the response's isCollected flag can
        // reflect this user.
        new HttpRequest().getProductDetails(this, productId, userId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                AlertUtils.dismissDialog();
                //商品已不存在时无数据
                if (((ProductDetailsEntity) result).getData() == null){
                    // entity stays null in this case, so share and buy-now do nothing and
                    // initWindow is never called.
                    showToast("暂无数据");
                    return;
                }
                entity = (ProductDetailsEntity) result;
                // Only the exact value "Y" checks the box; null or any other value leaves it
                // unchecked.
                mCheckBox.setChecked(entity.getData().getIsCollected() == null ? false : (entity.getData().getIsCollected().equals("Y") ? true : false));
                //初始化规格窗悬浮窗口
                initWindow();
            }

            @Override
            public void onFailure(String message) {
                AlertUtils.dismissDialog();
                showToast(message);
            }
        }, ProductDetailsEntity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The login check runs before the switch, so even the evaluate button sends a guest to
        // LoginActivity.
        if (userId == null){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        switch (v.getId()){
            case R.id.add_shopping_cart:
                //添加购物车
                if (standardList == null){
                    // With no standard list, the item is added directly with quantity "1" and the
                    // same fixed standard-data id string that the no-standard buy path uses.
                    new HttpRequest().addShoppingCar(this, userId, productId, "1", "productStandardDataId", new OkGoHttp.OnNetResultListener() {
                        @Override
                        public void onSuccessful(String message) {
                            // The success toast shows only when checkResponse accepts the body;
                            // failures give no feedback.
                            if (GsonUtils.getInstance().checkResponse(message)) {
                                Toast.makeText(ProductDetailsActivity.this, "购物车添加成功", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
                    return;
                }
                // "2" tells the window to call sure for a cart add rather than a purchase.
                type = "2";
                // standardList is only set inside initWindow, which runs after entity is set, so
                // entity.getData() is non-null here.
                mStandardWindow.showWindow(this,getWindow().getDecorView(),standardList,entity.getData(),modelData,type);
                break;
            //立即购买
            case R.id.buy_now:
                // Without details there is no price, name or image to build a Product from.
                if (entity == null) return;
                if (standardList == null){
                    //无规格
                    Product product = new Product();
                    Intent intent = new Intent(this,SglOrderConfirmActivity.class);
                    product.setStandard("无规格");
                    product.setTimeLimitId(timeLimitId);
                    // With activityPrice 1990 the product costs 1990; with -1 it uses the regular
                    // price from the details response.
                    product.setPrice(activityPrice != -1 ? activityPrice : entity.getData().getPrice());
                    product.setProductImage(entity.getData().getProductImage());
                    product.setName(entity.getData().getName());
                    product.setId(productId);
                    // Time-limited buys use the activity stock; normal buys use the product's
                    // inventory.
                    product.setSoldNum(activityPrice != -1 ? repertory : entity.getData().getInventory());
                    product.setStandardDataId("productStandardDataId");
                    intent.putExtra("product",product);
                    startActivity(intent);
                    return;
                }
                // The time-limited window gets the activity price and stock but not modelData, and
                // its choice comes back through sureTimeLimit.
                if (activityPrice != -1){
                    //时间限时购
                    mTimeLimitStandardWindow.showWindow(this,getWindow().getDecorView(),standardList,entity.getData(),activityPrice,repertory);
                    return;
                }
                //有规格
                type = "1";
                mStandardWindow.showWindow(this,getWindow().getDecorView(),standardList,entity.getData(),modelData,type);
                break;
            // Opens reviews for this product id; it still requires login because of the check
            // above.
            case R.id.evaluate_examine:
                startActivity(new Intent(this, EvaluateExamineActivity.class).putExtra("productId", productId));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mCart and mCheckBox stay null until this bind, and onResume uses them later.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //用户userId，从登录页回来时已登录
        userId = App.getGlobalUserInfo() == null ? null : App.getGlobalUserInfo().getId();
        // The controls are only hidden, never shown again, which is enough because activityPrice
        // does not change after initData.
        if (activityPrice != -1){
            //时间限时购不显示收藏和购物车
            mCheckBox.setVisibility(View.GONE);
            mCart.setVisibility(View.GONE);
        }
        // The listener is replaced on each resume, so it always sees the current userId.
        mCheckBox.setOnClickListener(v -> {
            if (userId==null){
                // A click has already toggled the box, so it is reset to unchecked before a guest
                // is sent to log in.
                mCheckBox.setChecked(false);
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            // The state is read after the click has toggled it, so checked means the user wants to
            // add the product to the collection.
            if (((CheckBox) v).isChecked()){
                mInterfaceManager.addMyCollection(productId,"1",userId, msg -> handleResult(msg));
            }else {
                mInterfaceManager.delCollection(productId,"1",userId, msg -> handleResult(msg));
            }
        });
    }

    @Override
    public void sure(String standard, String standardKey, int price, int soldNum, String type) {
        // type is the value the window received in showWindow: "1" goes to order confirmation, and
        // anything else is treated as a cart add.
        if (type.equals("1")){
            //立即购买  跳转到确认界面
            Product product = new Product();
            Intent intent = new Intent(this,SglOrderConfirmActivity.class);
            product.setStandard(standard);
            product.setPrice(price);
            product.setProductImage(entity.getData().getProductImage());
            product.setName(entity.getData().getName());
            product.setId(productId);
            product.setSoldNum(soldNum);
            // The last bean whose standardKey matches wins; with no match the Product keeps no
            // standard-data id.
            for (OldStandardModel.DataBean bean : modelData){
                if (bean.getStandardKey().equals(standardKey)){
                    product.setStandardDataId(bean.getId());
                }
            }
            intent.putExtra("product",product);
            startActivity(intent);
        }else {
            //添加购物车  网络请求
            String standardDataId = "";
            // If no bean matches, the cart request is sent with an empty standard-data id.
            for (OldStandardModel.DataBean bean : modelData){
                if (bean.getStandardKey().equals(standardKey)){
                    standardDataId = bean.getId();
                }
            }
            // The quantity is always "1"; the price and sold number from the window are not used
            // for cart adds.
            new HttpRequest().addShoppingCar(this, userId, productId, "1", standardDataId, new OkGoHttp.OnNetResultListener() {
                @Override
                public void onSuccessful(String message) {
                    if (GsonUtils.getInstance().checkResponse(message)) {
                        Toast.makeText(ProductDetailsActivity.this, "购物车添加成功", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }
    //时间限时购弹框点击确定
    @Override
    public void sureTimeLimit(String standard, String standardKey, int price,int soldNum) {
        //规格选项未到或获取失败时不下单
        if (modelData == null) return;
        //立即购买  跳转到确认界面
        Product product = new Product();
        // Unlike sure, this path also carries timeLimitId so the order is tied to the activity.
        Intent intent = new Intent(this,SglOrderConfirmActivity.class);
        product.setStandard(standard);
        // timeLimitId is set only here and on the no-standard buy path, so regular purchases with
        // standards never carry it.
        product.setTimeLimitId(timeLimitId);
        product.setPrice(price);
        product.setProductImage(entity.getData().getProductImage());
        product.setName(entity.getData().getName());
        product.setId(productId);
        product.setSoldNum(soldNum);
        // Same lookup as in sure: the last standardKey match sets the standard-data id.
        for (OldStandardModel.DataBean bean : modelData){
            if (bean.getStandardKey().equals(standardKey)){
                product.setStandardDataId(bean.getId());
            }
        }
        intent.putExtra("product",product);
        startActivity(intent);
    }

    //分享回调
    private class CustomShareListener implements UMShareListener {

        /**
         * Holds the activity weakly so that the SDK keeping the callback does not keep a finished
         * activity alive.
         */
        private WeakReference<ProductDetailsActivity> mActivity;

        private CustomShareListener(ProductDetailsActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares by enum name, so a platform named "WEIXIN_FAVORITE" is reported as a
            // collection, not a share.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_LONG).show();
            } else {
                // Success is announced only for platforms outside this excluded list; the excluded
                // ones finish silently.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same excluded list as onResult, so those platforms show no failure toast
            // and log nothing.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_LONG).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Unlike success and failure, cancellation is announced for every platform.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_LONG).show();
        }
    }

    //webView工具
    private class MWebViewClients extends WebViewClient{

        private Context context;
        private MProgressDialog dialog;

        MWebViewClients(Context context) {
            this.context = context;
            dialog = new MProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean override = false;
            // tel: links open the dialer and return true, so the WebView does not try to load
            // them. Any other URL returns false and loads normally.
            if (url.startsWith("tel:")){
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                override = true;
            }
            return override;
        }

    }

}
