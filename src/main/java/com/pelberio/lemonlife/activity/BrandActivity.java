/*
 * Shows one store's page: a header with its name, phone, address, collect state and head image,
 * above a two-column grid of its products that can be sorted, searched and loaded page by page.
 * initViews sets up the grid, the load-more view and the search box, and initData reads the store
 * id from the "id" extra, loads product page 1 through initModel and requests the store header.
 * The head image goes straight into the icon, and it is also fetched as a Bitmap on a worker
 * thread and handed to the handler, which blurs it into the background. Sort-tab clicks and search
 * edits change orderby or the query, then call initModel again. Load-more calls uploadModel, which
 * appends the next page to mList. The page field and the identity of mList are the shared state
 * that keeps stale pages out of a reloaded list.
 */
package com.pelberio.lemonlife.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.HomeGridItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.BrandAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.bean.StoreInfo;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.GlideRoundTransform;
import com.pelberio.lemonlife.util.ImageUtils;
import com.pelberio.lemonlife.widget.ImageTextView;
import com.pelberio.lemonlife.widget.view.XRefreshViewFooter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BrandActivity extends BaseActivity {
    @BindView(R.id.brand_itv_one)
    ImageTextView newestTab;
    @BindView(R.id.brand_itv_two)
    ImageTextView salesTab;
    @BindView(R.id.brand_itv_three)
    ImageTextView priceTab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.iv_icon)
    ImageView mIcon;
    @BindView(R.id.iv_background)
    ImageView mBackground;
    @BindView(R.id.brand_search_edit)
    EditText mBrandSearchEdit;
    @BindView(R.id.brand_name)
    TextView mName;
    @BindView(R.id.product_phone)
    TextView mPhone;
    @BindView(R.id.product_address)
    TextView mAddress;
    @BindView(R.id.is_collect)
    CheckBox mIsCollect;
    @BindView(R.id.image)
    ImageView mImage;

    private BrandAdapter adapter;
    private List<ProductEntity.DataBean.ResultListBean> mList;
    /**
     * Sort key sent with every product request: "createtimeasc" for the newest tab,
     * "soldasc"/"solddesc" for sales and "priceasc"/"pricedesc" for price.
     */
    private String orderby;
    /**
     * True once the sales tab has switched to ascending, so the next click on it goes descending.
     * Choosing any other tab clears it, so coming back to sales always starts ascending.
     * priceAscending works the same way for the price tab.
     */
    private boolean salesAscending = false;
    private boolean priceAscending = false;
    private String brandId;
    /**
     * This is the next page for load-more. Page 1 always comes from initModel, so every reload
     * sets this back to 2, and back to 1 if that page 1 fails. uploadModel advances it only after
     * a successful response for the list that is still shown.
     */
    private int page = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    private InterfaceManager mInterfaceManager;

    @Override
    protected void initViews() {
        super.initViews();
        mInterfaceManager = InterfaceManager.getInstance(this);
        mXRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mBrandSearchEdit = (EditText) findViewById(R.id.brand_search_edit);
        // Pull-down refresh is off. New data only comes from load-more at the bottom, which starts
        // by itself when the list is scrolled to its end.
        mXRefreshView.setPullRefreshEnable(false);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After 500 ms the footer is stopped at once and the request is sent. The new page
                // is appended later, when its response arrives, not while the footer is showing.
                new Handler().postDelayed(() -> {
                    mXRefreshView.stopLoadMore();
                    uploadModel();
                }, 500);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
        XRefreshViewFooter footer = new XRefreshViewFooter(this);
        mXRefreshView.setCustomFooterView(footer);
        mXRefreshView.setMoveForHorizontal(true);

        // Two columns with a 5 spacing decoration. The adapter starts empty until initModel's
        // first response.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new HomeGridItemDecoration(5));
        adapter = new BrandAdapter(this);
        recyclerView.setAdapter(adapter);

        mBrandSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the search text reloads page 1 with the current text and resets
                // load-more to page 2, so each keystroke sends one request.
                page = 2;
                initModel();
            }
        });

    }

    private String userId;

    @Override
    protected void initData() {
        super.initData();
        // Null when no user is logged in. The collect checkbox then sends the user to login
        // instead of calling the server.
        userId = App.getGlobalUserInfo() == null ? null : App.getGlobalUserInfo().getId();
        brandId = getIntent().getStringExtra("id");
        // Matches the newest tab, which is the sort the page opens with.
        orderby = "createtimeasc";

        initModel();
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.getStoreInfo(this, brandId, "1", userId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object o) {
                StoreInfo info = (StoreInfo) o;
                StoreInfo.DataBean dataBean = info.getData();
                // Collected only when the value is exactly "Y". Null or any other value shows the
                // unchecked box with the "收藏" label, and the box and its label are set from the
                // same test.
                mIsCollect.setChecked(dataBean.getIsCollected() != null && dataBean.getIsCollected().equals("Y"));
                mIsCollect.setText(dataBean.getIsCollected() != null && dataBean.getIsCollected().equals("Y") ? "已收藏" : "收藏");
                mName.setText(dataBean.getStoreName());
                mPhone.setText("联系电话：" + dataBean.getContactPhone());
                // City/area and street address are joined with no separator between them.
                mAddress.setText("地址：" + dataBean.getCityArea() + dataBean.getAddress());
                if (dataBean.getStoreHeadImg() != null && !dataBean.getStoreHeadImg().isEmpty()) {
                    Glide.with(BrandActivity.this)
                            .load(dataBean.getStoreHeadImg())
                            .transform(new CenterCrop(BrandActivity.this), new GlideRoundTransform(BrandActivity.this))
                            .error(R.drawable.default_image)
                            .crossFade()
                            .into(mIcon);

                    // The blurred background needs the image as a Bitmap, so it is downloaded
                    // again on a worker thread and passed to the main-thread handler as message 0.
                    // If the download gives null, nothing is sent and the background stays as it
                    // is.
                    new Thread(() -> {
                        Bitmap bitmap = ImageUtils.getBitmapFromUrl(dataBean.getStoreHeadImg());
                        if (bitmap == null) return;
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                    }).start();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, StoreInfo.class);
    }

    /**
     * The fresh list is assigned before the request, so any load-more response still in flight
     * sees list != mList and drops its page. On a non-empty result, mList becomes the server's
     * list and later pages append to it. Otherwise the grid is hidden, the empty image is shown
     * and the adapter gets the empty list.
     */
    private void initModel() {
        mList = new ArrayList<>();
        HttpRequest httpRequest = new HttpRequest();
        // A reload always asks for page 1.
        httpRequest.getProductByBrand(this, brandId, orderby, mBrandSearchEdit.getText().toString(), 1, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object o) {
                ProductEntity productEntity = (ProductEntity) o;
                if (productEntity.getData() != null && productEntity.getData().getResultList() != null && !productEntity.getData().getResultList().isEmpty()) {
                    mList = productEntity.getData().getResultList();
                    mXRefreshView.setVisibility(View.VISIBLE);
                    mImage.setVisibility(View.GONE);
                } else {
                    mXRefreshView.setVisibility(View.GONE);
                    mImage.setVisibility(View.VISIBLE);
                }
                adapter.setBrandItems(mList);
            }

            @Override
            public void onFailure(String error) {
                // mList is already emptied, so load-more starts over at page 1.
                page = 1;
            }
        }, ProductEntity.class);
    }

    private void uploadModel() {
        // Keeps the list that was shown when the request went out, so the response can tell
        // whether a reload has replaced it since.
        final List<ProductEntity.DataBean.ResultListBean> list = mList;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.getProductByBrand(this, brandId, orderby, mBrandSearchEdit.getText().toString(), page, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object o) {
                // A reload since this request has replaced mList, so the page is of an older list.
                if (list != mList) return;
                ProductEntity productEntity = (ProductEntity) o;
                // A missing result list appends nothing, but the adapter is still refreshed and
                // the page still advances.
                if (productEntity.getData() != null && productEntity.getData().getResultList() != null) {
                    mList.addAll(productEntity.getData().getResultList());
                }
                adapter.setBrandItems(mList);
                // Advances even when the page came back empty. For example, a successful page 2
                // makes the next load-more ask for page 3.
                page++;
            }

            @Override
            public void onFailure(String error) {

            }
        }, ProductEntity.class);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The fetch thread can post after onDestroy has cleared the queue.
            if (isDestroyed()) return;
            switch (msg.what) {
                case 0:
                    Bitmap bmp = (Bitmap) msg.obj;
                    // The blurred Bitmap is encoded as PNG (lossless, so the quality of 100 does
                    // not change it) into bytes. Glide loads those bytes into the background with
                    // a center crop and a crossfade.
                    bmp = ImageUtils.rsBlur(bmp);

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    byte[] bytes = out.toByteArray();
                    Glide.with(BrandActivity.this)
                            .load(bytes)
                            .centerCrop()
                            .crossFade()
                            .into(mBackground);
                    AlertUtils.dismissDialog();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // By the time this runs the checkbox has already toggled. A logged-out user gets it
        // unchecked again and is sent to login. Otherwise the new checked state picks add or
        // delete, and the result goes to showMessage.
        mIsCollect.setOnClickListener(view -> {
            if (userId == null) {
                mIsCollect.setChecked(false);
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            if (((CheckBox) view).isChecked()) {
                mInterfaceManager.addMyCollection(brandId, "2", userId, this::showMessage);
            } else {
                mInterfaceManager.delCollection(brandId, "2", userId, this::showMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops bitmap messages still queued at destroy. Messages posted later are caught by the
        // isDestroyed check in the handler.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_back, R.id.brand_itv_one, R.id.brand_itv_two, R.id.brand_itv_three})
    public void onViewClicked(View view) {
        //设置向上箭头
        Drawable drawableUp = ContextCompat.getDrawable(this, R.drawable.sort_arrows_up);
        // setCompoundDrawables draws using the drawable's bounds, so each arrow is given its own
        // minimum size first, or it would not show. All three arrows are rebuilt on every click.
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        //设置向下箭头
        Drawable drawableDown = ContextCompat.getDrawable(this, R.drawable.sort_arrows_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        //设置上下箭头
        Drawable drawableUpDn = ContextCompat.getDrawable(this, R.drawable.sort_arrows);
        drawableUpDn.setBounds(0, 0, drawableUpDn.getMinimumWidth(), drawableUpDn.getMinimumHeight());

        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            // Newest: highlights this tab, shows the neutral up-down arrow on sales and price,
            // clears both toggles and reloads with the creation-time sort.
            case R.id.brand_itv_one:
                newestTab.setTextColor(Color.parseColor("#fed219"));
                salesTab.setTextColor(Color.parseColor("#c2c2c2"));
                priceTab.setTextColor(Color.parseColor("#c2c2c2"));
                //改变箭头图标
                salesTab.setCompoundDrawables(null, null, drawableUpDn, null);
                priceTab.setCompoundDrawables(null, null, drawableUpDn, null);
                salesAscending = false;
                priceAscending = false;
                page = 2;
                orderby = "createtimeasc";
                initModel();
                break;
            // Sales toggles. The first click (salesAscending false) sorts "soldasc" with the up
            // arrow and sets the flag; a second click sorts "solddesc" with the down arrow and
            // clears it. Price is reset to its neutral arrow and its toggle is cleared, and the
            // newest tab loses its icon.
            case R.id.brand_itv_two:
                salesTab.setTextColor(Color.parseColor("#fed219"));
                newestTab.setTextColor(Color.parseColor("#c2c2c2"));
                priceTab.setTextColor(Color.parseColor("#c2c2c2"));
                //改变箭头图标
                newestTab.setCompoundDrawables(null, null, null, null);
                priceTab.setCompoundDrawables(null, null, drawableUpDn, null);
                priceAscending = false;
                if (salesAscending) {
                    salesTab.setCompoundDrawables(null, null, drawableDown, null);
                    salesAscending = false;
                    page = 2;
                    orderby = "solddesc";
                    initModel();
                } else {
                    salesTab.setCompoundDrawables(null, null, drawableUp, null);
                    salesAscending = true;
                    page = 2;
                    orderby = "soldasc";
                    initModel();
                }
                break;
            // Price toggles like sales: "priceasc" with the up arrow, then "pricedesc" with the
            // down arrow, while the sales toggle and arrow are reset.
            case R.id.brand_itv_three:
                priceTab.setTextColor(Color.parseColor("#fed219"));
                newestTab.setTextColor(Color.parseColor("#c2c2c2"));
                salesTab.setTextColor(Color.parseColor("#c2c2c2"));
                newestTab.setCompoundDrawables(null, null, null, null);
                salesTab.setCompoundDrawables(null, null, drawableUpDn, null);
                salesAscending = false;
                if (priceAscending) {
                    priceTab.setCompoundDrawables(null, null, drawableDown, null);
                    priceAscending = false;
                    page = 2;
                    orderby = "pricedesc";
                    initModel();
                } else {
                    priceTab.setCompoundDrawables(null, null, drawableUp, null);
                    priceAscending = true;
                    page = 2;
                    orderby = "priceasc";
                    initModel();
                }
                break;
            default:
                break;
        }
    }
}
