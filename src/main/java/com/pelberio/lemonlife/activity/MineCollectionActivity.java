/*
 * Shows the signed-in user's collected items in one list, switching between commodity collections
 * (type "1") and brand collections (type "2") with a radio group. When that list is empty it also
 * shows a two-column recommendation grid. Every load goes through getMyCollections, which fetches
 * one page of 10 from the server, parses it into Collection objects and hands them to a callback.
 * The radio switch and onResume replace the list, while load-more appends to it. The page and type
 * fields are shared by all these paths: they are reset or set before a fresh load, and page
 * advances after each parsed page so that load-more asks for the next one.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.GridLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.MineCollectionAdapter;
import com.pelberio.lemonlife.adapter.RecommendAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Collection;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.OnHttpResultListener;
import com.pelberio.lemonlife.interFace.ResultDatas;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.HttpxUtils;
import com.pelberio.lemonlife.widget.view.XRefreshViewFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 我的收藏
 */
public class MineCollectionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    /**
     * Main list of collections; one adapter serves both tabs, and setItemType decides which row
     * kind is drawn and which screen a click opens.
     */
    private RecyclerView mRecyclerView;
    private MineCollectionAdapter mAdapter;
    /**
     * Shown instead of xRefreshView when a load returns null or no items.
     */
    private LinearLayout mNoCollectionLayout;

    private String userId;
    /**
     * Recommendation grid, filled only from onResume when the collection list comes back null or
     * empty.
     */
    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private int page = 1;
    /**
     * Total page count from the last response's pageInfo; compared with page in isLastPage before
     * a page is parsed.
     */
    private int allpage;
    private XRefreshView xRefreshView;
    /**
     * Collection type sent to the server, "1" for commodities or "2" for brands; load-more and
     * onResume reuse whichever tab was chosen last.
     */
    private String type = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minecollection;
    }

    @Override
    protected void initView() {
        super.initView();

        //没有收藏 页面
        mNoCollectionLayout = (LinearLayout) findViewById(R.id.no_collection_layout);


        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        // Only loading more at the bottom is enabled, so the list is reloaded from the start only
        // by switching tabs or returning to the screen.
        xRefreshView.setPullRefreshEnable(false);// 设置是否可以下拉刷新
        xRefreshView.setPullLoadEnable(true);// 设置是否可以上拉加载
        xRefreshView.setAutoLoadMore(true);

        xRefreshView.setAnimation(null);

        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After a 500 ms delay the next page is fetched with the current type and
                // appended. stopLoadMore ends the footer's loading state here on success and also
                // in getMyCollections' failure branch. When isLastPage holds, the null the
                // callback receives is what reaches addCollections.
                new Handler().postDelayed(() -> {
                    getMyCollections(userId, type, collections -> {
                        mAdapter.addCollections(collections);
                        xRefreshView.stopLoadMore();
                    });
                }, 500);
            }
        });

        XRefreshViewFooter customFooterView = new XRefreshViewFooter(this);
        xRefreshView.setCustomFooterView(customFooterView);
        xRefreshView.setMoveForHorizontal(true);

        //我的收藏 商品列表
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter=new MineCollectionAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // itemType is the value last given to setItemType: 0 opens the product by productId, 1
        // opens the brand page by storeId, and any other value does nothing.
        mAdapter.setOnItemClickListener((view, data, itemType) -> {
            if (itemType == 0) {
                Intent intent = new Intent(this, ProductDetailsActivity.class);
                intent.putExtra("id", data.getProductId());
                startActivity(intent);
            } else if (itemType == 1) {
                Intent intent = new Intent(this, BrandActivity.class);
                intent.putExtra("id", data.getStoreId());
                startActivity(intent);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RecommendAdapter(this);
        recyclerView.setAdapter(adapter);

        // The clicked product is read back from the adapter's own list by position, and its id,
        // name and collected flag are passed to the detail screen.
        adapter.setOnItemClickListener((view, position) -> {
            Intent productIntent = new Intent(MineCollectionActivity.this, ProductDetailsActivity.class);
            ProductEntity.DataBean.ResultListBean productBean = adapter.getProducts().get(position);
            productIntent.putExtra("id", productBean.getId());
            productIntent.putExtra("title", productBean.getName());
            productIntent.putExtra("collected", productBean.getIsCollected());
            startActivity(productIntent);
        });

        //切换按钮
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.collection_rg);
        RadioButton rb_commodity = (RadioButton)findViewById(R.id.commodity_rb);
        RadioButton rb_brand = (RadioButton)findViewById(R.id.brand_rb);
        //切换监听
        radioGroup.setOnCheckedChangeListener(this);
        //默认选择商品
        rb_commodity.toggle();
    }

    @Override
    protected void initData() {
        super.initData();
        // userId is read once here and reused for every request made by this screen.
        userId = App.getGlobalUserInfo().getId();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both cases reset page to 1 so the new tab starts from its first page, store the type for
        // later load-more calls, and replace the adapter's list. A null or empty result hides the
        // refresh view and shows the empty layout.
        switch (checkedId){
            case R.id.commodity_rb:
                page = 1;
                type = "1";
                getMyCollections(userId, type, collections -> {
                    mAdapter.setCollections(collections);
                    // Item type 0 makes rows and clicks product-based, matching the productId
                    // branch of the item click listener.
                    mAdapter.setItemType(0);
                    if (collections == null || collections.size() == 0) {
                        xRefreshView.setVisibility(View.GONE);
                        mNoCollectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        xRefreshView.setVisibility(View.VISIBLE);
                        mNoCollectionLayout.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.brand_rb:
                page = 1;
                type = "2";
                getMyCollections(userId, type, collections -> {
                    mAdapter.setCollections(collections);
                    // Item type 1 makes rows and clicks brand-based, matching the storeId branch
                    // of the item click listener.
                    mAdapter.setItemType(1);
                    if (collections == null || collections.size() == 0) {
                        xRefreshView.setVisibility(View.GONE);
                        mNoCollectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        xRefreshView.setVisibility(View.VISIBLE);
                        mNoCollectionLayout.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    //获取我的收藏
    private void getMyCollections(String userId, String type, ResultDatas<Collection> result) {
        // Requests one page of 10 collections of the given type. page holds the page number to
        // ask for next, not a row count. It starts at 1 and rises by one after each page is
        // parsed, so the second call asks for page=2.
        String url = App.getUrl() + "user/getmycollections.json?userId=" + userId + "&type=" + type
                + "&page=" + page + "&rows=" + 10;
        RequestParams params = new RequestParams(url);
        // A progress dialog is shown on every request, including load-more, and is dismissed on
        // both success paths and on failure.
        AlertUtils.showProgressDialog(this);
        HttpxUtils.getInstance().HttpxUtilsGet(params, new OnHttpResultListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    String msg = data.optString("msg");
                    if (data.optBoolean("success")) {
                        //返回正确
                        JSONObject dataObject = data.optJSONObject("data");
                        JSONObject pageInfo = dataObject.optJSONObject("pageInfo");
                        JSONArray resultList = dataObject.optJSONArray("resultList");
                        //总页数
                        allpage = pageInfo.optInt("allpage");

                        // When isLastPage is true the callback gets null and page stays put,
                        // so later load-more calls ask for the same page again. Callers must
                        // accept a null list.
                        if (isLastPage(page, allpage)) {
                            result.setData(null);
                            AlertUtils.dismissDialog();
                            return;
                        }

                        List<Collection> collections = new ArrayList<>();
                        // Each entry is copied field by field with opt getters, so a missing key
                        // yields an empty string or 0 rather than an exception; store, product,
                        // brand and demand fields are all read whatever the type.
                        for (int i = 0; i < resultList.length(); i++) {
                            JSONObject c = resultList.optJSONObject(i);
                            Collection collection = new Collection();
                            collection.setStoreName(c.optString("storeName"));
                            collection.setStoreId(c.optString("storeId"));
                            collection.setCityArea(c.optString("cityArea"));
                            collection.setStoreLogo(c.optString("storeLogo"));
                            collection.setStoreHeadImg(c.optString("storeHeadImg"));
                            collection.setProductPrice(c.optLong("productPrice"));
                            collection.setProductName(c.optString("productName"));
                            collection.setProductImage(c.optString("productImage"));
                            collection.setProductId(c.optString("productId"));
                            collection.setBrandLogo(c.optString("brandLogo"));
                            collection.setBrandName(c.optString("brandName"));
                            collection.setBrandIntro(c.optString("brandIntro"));
                            collection.setBrandImage(c.optString("brandImage"));
                            collection.setBrandId(c.optString("brandId"));
                            collection.setCollectNum(c.optInt("collectNum"));
                            collection.setDemandTitle(c.optString("demandTitle"));
                            collection.setDemandInfo(c.optString("demandInfo"));
                            collection.setDemandPrice(c.optString("demandPrice"));
                            collection.setCreateTime(c.optLong("createTime"));
                            collections.add(collection);
                        }
                        // The callback runs only here, with null above, or with null on failure. When
                        // success is false or parsing throws, the caller is never called back and only
                        // the progress dialog is dismissed.
                        result.setData(collections);
                        page++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a parsed page, after a false success flag, or after a
                // JSONException; the last-page branch dismisses the dialog and returns before this
                // point.
                AlertUtils.dismissDialog();
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {
                AlertUtils.dismissDialog();
                // stopLoadMore runs on every failure, including the first load of a tab or of
                // onResume, and the callback gets null, so the tab and onResume callers show the
                // empty layout.
                xRefreshView.stopLoadMore();
                result.setData(null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled here; it closes the screen.
        switch (v.getId()){
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen restarts from page 1 with the last chosen type and replaces
        // the list; setItemType is not called, so the row kind set by the last tab switch stays.
        page = 1;
        getMyCollections(userId, type, collections -> {
            mAdapter.setCollections(collections);
            if (collections == null || collections.size() == 0) {
                xRefreshView.setVisibility(View.GONE);
                mNoCollectionLayout.setVisibility(View.VISIBLE);
                // Recommendations are fetched only when the collection list is null or empty; a
                // failed fetch is ignored and the grid keeps whatever it held.
                new HttpRequest().getRecommend(this, userId, new OkGoHttp.OnNetResultListener1() {
                    @Override
                    public void onSuccessful(Object data) {
                        ProductEntity productEntity = (ProductEntity) data;
                        // The grid is updated only when both the data object and its resultList
                        // are present.
                        if (productEntity.getData() != null && productEntity.getData().getResultList() != null) {
                            adapter.setProducts(productEntity.getData().getResultList());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                }, ProductEntity.class);
            } else {
                xRefreshView.setVisibility(View.VISIBLE);
                mNoCollectionLayout.setVisibility(View.GONE);
            }
        });
    }
}
