/*
 * Shows one category's products a page at a time, with a choice of sort order. initData reads the
 * category id and optional user id, then initModel loads page 1 and sets page and allpage.
 * Scrolling to the last row calls loadMore, which appends page + 1 while the loading flag blocks
 * repeat requests. A sort tab updates the tab colours and arrows, sets orderby and calls initModel
 * again, which replaces the list.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.SearchResultAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.widget.ImageTextView;

/**
 * 二级分类的商品列表，可按最新、销量、价格排序，滑到底部加载下一页
 */
public class CategoryActivity extends BaseActivity {

    private ImageTextView newestTab;
    private ImageTextView salesTab;
    private ImageTextView priceTab;
    private RecyclerView mRecyclerView;
    private View mNoData;
    private SearchResultAdapter mAdapter;
    private String categoryId;
    private String userId;
    /**
     * Sort key sent to search: createtimeasc, soldasc, solddesc, priceasc or pricedesc, as set by
     * onSortClicked.
     */
    private String orderby = "createtimeasc";
    /**
     * Direction of the sales tab. It flips on each tap and is reset to false when another tab is
     * chosen.
     */
    private boolean salesAscending = false;
    private boolean priceAscending = false;
    /**
     * Last page loaded. initModel sets it to 1 and loadMore raises it; together with allpage it
     * decides whether more pages exist.
     */
    private int page;
    private int allpage;
    /**
     * True while a loadMore request is pending, so scroll events that keep firing at the bottom do
     * not send duplicates.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        super.initView();
        newestTab = (ImageTextView) findViewById(R.id.brand_itv_one);
        salesTab = (ImageTextView) findViewById(R.id.brand_itv_two);
        priceTab = (ImageTextView) findViewById(R.id.brand_itv_three);
        newestTab.setOnClickListener(this::onSortClicked);
        salesTab.setOnClickListener(this::onSortClicked);
        priceTab.setOnClickListener(this::onSortClicked);
        mNoData = findViewById(R.id.no_data);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearLayoutItemDecoration(4));
        mAdapter = new SearchResultAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("id", mAdapter.getProducts().get(position).getId());
            startActivity(intent);
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll step while the last row is visible; loadMore's guard turns
                // the repeats into no-ops. With an empty adapter both sides are -1, so loadMore is
                // also called, and it returns because page and allpage are still 0.
                if (manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The user may be signed out, in which case null is passed to search.
        userId = App.getGlobalUserInfo() == null ? null : App.getGlobalUserInfo().getId();
        categoryId = getIntent().getStringExtra("id");
        initModel();
    }

    /**
     * Replaces the list with page 1 for the current order.
     */
    private void initModel() {
        new HttpRequest().search(this, categoryId, userId, orderby, null, 1, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object o) {
                ProductEntity entity = (ProductEntity) o;
                if (entity.getData() != null && entity.getData().getResultList() != null
                        && !entity.getData().getResultList().isEmpty()) {
                    // page and allpage are reset only when results arrive; an empty answer hides
                    // the list and shows the no-data view but leaves them as they were.
                    page = 1;
                    allpage = entity.getData().getPageInfo().getAllpage();
                    mAdapter.setProducts(entity.getData().getResultList());
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, ProductEntity.class);
    }

    /**
     * Appends the next page, if there is one and none is on its way.
     */
    private void loadMore() {
        // Example: after page 1 of allpage 3, this requests page 2 and page becomes 2 on success;
        // once page reaches 3, nothing more is requested.
        if (loading || page >= allpage) {
            return;
        }
        loading = true;
        new HttpRequest().search(this, categoryId, userId, orderby, null, page + 1, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object o) {
                ProductEntity entity = (ProductEntity) o;
                if (entity.getData() != null && entity.getData().getResultList() != null
                        && !entity.getData().getResultList().isEmpty()) {
                    mAdapter.addProducts(entity.getData().getResultList());
                    // page only advances when the page held rows, so an empty page leaves it
                    // unchanged and the next scroll asks for the same page again.
                    page++;
                }
                // The flag is cleared on both success and failure, so a failed page can be retried
                // by scrolling again.
                loading = false;
            }

            @Override
            public void onFailure(String error) {
                loading = false;
            }
        }, ProductEntity.class);
    }

    /**
     * The same sort tabs and keys as BrandActivity: newest, sales up/down, price up/down.
     */
    private void onSortClicked(View view) {
        // The arrow drawables are built on each tap. setBounds is required because
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the drawable's own
        // bounds.
        Drawable drawableUp = ContextCompat.getDrawable(this, R.drawable.sort_arrows_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        Drawable drawableDown = ContextCompat.getDrawable(this, R.drawable.sort_arrows_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        Drawable drawableUpDn = ContextCompat.getDrawable(this, R.drawable.sort_arrows);
        drawableUpDn.setBounds(0, 0, drawableUpDn.getMinimumWidth(), drawableUpDn.getMinimumHeight());

        switch (view.getId()) {
            case R.id.brand_itv_one:
                newestTab.setTextColor(Color.parseColor("#fed219"));
                salesTab.setTextColor(Color.parseColor("#c2c2c2"));
                priceTab.setTextColor(Color.parseColor("#c2c2c2"));
                salesTab.setCompoundDrawables(null, null, drawableUpDn, null);
                priceTab.setCompoundDrawables(null, null, drawableUpDn, null);
                // Choosing newest resets both directions, so the next sales or price tap toggles
                // from false and starts with ascending.
                salesAscending = false;
                priceAscending = false;
                orderby = "createtimeasc";
                break;
            case R.id.brand_itv_two:
                salesTab.setTextColor(Color.parseColor("#fed219"));
                newestTab.setTextColor(Color.parseColor("#c2c2c2"));
                priceTab.setTextColor(Color.parseColor("#c2c2c2"));
                priceTab.setCompoundDrawables(null, null, drawableUpDn, null);
                priceAscending = false;
                // The direction is toggled before the key is chosen: from false, the first tap
                // gives soldasc with the up arrow and a second tap gives solddesc with the down
                // arrow.
                salesAscending = !salesAscending;
                salesTab.setCompoundDrawables(null, null, salesAscending ? drawableUp : drawableDown, null);
                orderby = salesAscending ? "soldasc" : "solddesc";
                break;
            case R.id.brand_itv_three:
                priceTab.setTextColor(Color.parseColor("#fed219"));
                newestTab.setTextColor(Color.parseColor("#c2c2c2"));
                salesTab.setTextColor(Color.parseColor("#c2c2c2"));
                salesTab.setCompoundDrawables(null, null, drawableUpDn, null);
                salesAscending = false;
                priceAscending = !priceAscending;
                priceTab.setCompoundDrawables(null, null, priceAscending ? drawableUp : drawableDown, null);
                orderby = priceAscending ? "priceasc" : "pricedesc";
                break;
        }
        // Every tab tap reloads page 1, including a repeat tap on newest.
        initModel();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
