/*
 * Shows product search results for a keyword, with three sort headers and a two-column grid of
 * recommended products below. The keyword arrives in the intent and is copied into the search box.
 * From then on, each edit of the box and each sort click calls initModel. initModel sends the
 * current userId, orderby and keyword to the search endpoint, then fills the result list or shows
 * the empty-state layout. Recommendations are requested once, in initData. Tapping a row in either
 * list opens ProductDetailsActivity with that product's id.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.GridLayoutItemDecoration;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.RecommendAdapter;
import com.pelberio.lemonlife.adapter.SearchResultAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.customlayoutmanager.FullyGridLayoutManager;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果界面
 *
 */
public class SearchResultActivity extends BaseActivity {


    private EditText mSearchEdit;
    private TextView mDefaultSortTv;
    private TextView mSalesSortTv;
    private TextView mPriceSortTv;
    private SearchResultAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private boolean salesAscending = false; // 销量true为升序,false为降序
    private boolean priceAscending = false; //价格true为升序，false为降序
    private LinearLayout mGetCollectionLayout;
    private LinearLayout mNoCollectionLayout;
    private String userId;
    /**
     * Sort key sent with every search. initData starts it at createtimeasc, and OnSearchClick sets
     * it to createtimeasc, soldasc, solddesc, priceasc or pricedesc.
     */
    private String orderby;
    /**
     * Current search text, set from the intent in initData and from each edit of the search box.
     */
    private String keyword;
    /**
     * Replaced by a fresh empty list at the start of each initModel call, so a search that finds
     * nothing hands the adapter an empty list and clears the old rows.
     */
    private List<ProductEntity.DataBean.ResultListBean> resultList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        super.initView();
        mGetCollectionLayout = (LinearLayout) findViewById(R.id.get_collection_layout);
        mNoCollectionLayout = (LinearLayout) findViewById(R.id.no_collection_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearLayoutItemDecoration(4));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new SearchResultAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The position indexes mAdapter.getProducts(), so the list held by the adapter must be the
        // list on screen.
        mAdapter.setOnItemClickListener((view, position) -> {
            ProductEntity.DataBean.ResultListBean bean = mAdapter.getProducts().get(position);
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        });

        mDefaultSortTv = (TextView) findViewById(R.id.search_tv_1);
        mSalesSortTv = (TextView) findViewById(R.id.search_tv_2);
        mPriceSortTv = (TextView) findViewById(R.id.search_tv_3);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2);
        recommendRecyclerView.setLayoutManager(layoutManager);
        recommendRecyclerView.addItemDecoration(new GridLayoutItemDecoration(5));
        recommendRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off for the grid, so it does not run its own nested scroll
        // inside the parent.
        recommendRecyclerView.setNestedScrollingEnabled(false);
        recommendAdapter = new RecommendAdapter(this);
        recommendRecyclerView.setAdapter(recommendAdapter);
        // Unlike a search row, a recommendation click also passes the product's name as title and
        // its collected flag.
        recommendAdapter.setOnItemClickListener((view, position) -> {
            ProductEntity.DataBean.ResultListBean product = recommendAdapter.getProducts().get(position);
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("id", product.getId());
            intent.putExtra("title", product.getName());
            intent.putExtra("collected", product.getIsCollected());
            startActivity(intent);
        });
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        // Each change to the box starts a new search right away, so there is one request per edit.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
               // Clearing the box only swaps in the empty-state layout; the adapter keeps its old
               // rows until the next search.
               if (keyword.isEmpty()){
                   mNoCollectionLayout.setVisibility(View.VISIBLE);
                   mGetCollectionLayout.setVisibility(View.GONE);
               }else{
                   initModel();
               }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // userId stays null when no user is logged in, and both requests below still send it.
        userId = App.getGlobalUserInfo() == null ? null : App.getGlobalUserInfo().getId();
       //获取搜索的关键字
        keyword = getIntent().getStringExtra("keyword");
        // setText fires the watcher set up in initView, so a non-empty keyword starts a search
        // here as well as in the initModel call below.
        mSearchEdit.setText(keyword);
        // Default order, the same value the first header sets in OnSearchClick.
        orderby = "createtimeasc";
        initModel();
        // A failure, or a response with no list, leaves the recommendation grid as it was.
        new HttpRequest().getRecommend(this, userId, new OkGoHttp.OnNetResultListener1<Object>() {
            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onSuccessful(Object result) {
                ProductEntity entity = (ProductEntity) result;
                if (entity.getData() != null
                        && entity.getData().getResultList() != null) {
                    recommendAdapter.setProducts(entity.getData().getResultList());
                }
            }
        }, ProductEntity.class);
    }

    /**
     * Results are applied only in the success callback; on failure, both layouts and the list keep
     * their last state.
     */
    private void initModel() {
        resultList = new ArrayList<>();
        new HttpRequest().search(this, userId,orderby,keyword,new OkGoHttp.OnNetResultListener1<Object>() {
            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onSuccessful(Object result) {
                ProductEntity entity = (ProductEntity) result;
                // Null data, a null list and an empty list all count as no results and show the
                // empty-state layout.
                if (entity.getData() != null
                        && entity.getData().getResultList() != null
                        && !entity.getData().getResultList().isEmpty()){
                    resultList =  entity.getData().getResultList();
                    mGetCollectionLayout.setVisibility(View.VISIBLE);
                    mNoCollectionLayout.setVisibility(View.GONE);
                }else{
                    mNoCollectionLayout.setVisibility(View.VISIBLE);
                    mGetCollectionLayout.setVisibility(View.GONE);
                }
                // Runs on both branches, so the adapter always ends up holding exactly what this
                // search returned.
                mAdapter.setProducts(resultList);
            }
        }, ProductEntity.class);
    }


    /**
     * OnSearchClick,点击销量和价格的排序
     */
    public void OnSearchClick(View view) {
        // setCompoundDrawables draws each drawable within its own bounds, and a fresh drawable's
        // bounds are empty, so each arrow is first given its minimum size.
        Drawable drawable_up = ContextCompat.getDrawable(this, R.drawable.sort_arrows_up);
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        Drawable drawable_down = ContextCompat.getDrawable(this, R.drawable.sort_arrows_down);
        drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
        Drawable drawable_no = ContextCompat.getDrawable(this, R.drawable.sort_arrows);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        switch (view.getId()) {
            // Default order resets both toggles, so the next sales or price click starts
            // ascending.
            case R.id.search_tv_1:
                mDefaultSortTv.setTextColor(Color.parseColor("#fed219"));
                mSalesSortTv.setTextColor(Color.parseColor("#c2c2c2"));
                mPriceSortTv.setTextColor(Color.parseColor("#c2c2c2"));
                salesAscending = false;
                priceAscending = false;
                mSalesSortTv.setCompoundDrawables(null, null, drawable_no, null);
                mPriceSortTv.setCompoundDrawables(null, null, drawable_no, null);
                orderby = "createtimeasc";
                initModel();
                break;
            // Sales flips direction on every click and starts ascending: from the reset state, the
            // first click sends soldasc with an up arrow and the second sends solddesc with a down
            // arrow. priceAscending is reset so that a later price click starts ascending.
            case R.id.search_tv_2:
                mSalesSortTv.setTextColor(Color.parseColor("#fed219"));
                mDefaultSortTv.setTextColor(Color.parseColor("#c2c2c2"));
                mPriceSortTv.setTextColor(Color.parseColor("#c2c2c2"));
                priceAscending = false;
                mDefaultSortTv.setCompoundDrawables(null, null, null, null);
                mPriceSortTv.setCompoundDrawables(null, null, drawable_no, null);
                if (salesAscending == true){
                    mSalesSortTv.setCompoundDrawables(null, null, drawable_down, null);
                    salesAscending = false;
                    orderby = "solddesc";
                    initModel();
                } else {
                    mSalesSortTv.setCompoundDrawables(null, null, drawable_up, null);
                    salesAscending = true;
                    orderby = "soldasc";
                    initModel();
                }
                break;
            // Same toggle for price. A price click between two sales clicks resets salesAscending,
            // so the next sales click sends soldasc again.
            case R.id.search_tv_3:
                mPriceSortTv.setTextColor(Color.parseColor("#fed219"));
                mDefaultSortTv.setTextColor(Color.parseColor("#c2c2c2"));
                mSalesSortTv.setTextColor(Color.parseColor("#c2c2c2"));
                salesAscending = false;
                mDefaultSortTv.setCompoundDrawables(null, null, null, null);
                mSalesSortTv.setCompoundDrawables(null, null, drawable_no, null);
                if (priceAscending){
                    mPriceSortTv.setCompoundDrawables(null, null, drawable_down, null);
                    priceAscending = false;
                    orderby = "pricedesc";
                    initModel();
                } else {
                    mPriceSortTv.setCompoundDrawables(null, null, drawable_up, null);
                    priceAscending = true;
                    orderby = "priceasc";
                    initModel();
                }
                break;
        }
    }

    /**
     * Grid of recommended products, filled once from getRecommend in initData.
     */
    private RecommendAdapter recommendAdapter;
    private RecyclerView recommendRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hooks return_iv to onViewClicked through SearchResultActivity_ViewBinding, which looks
        // the view up among the window's views; the layout must already be inflated by now.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.return_iv)
    public void onViewClicked() {
        // Reached only through the binding on return_iv; it closes the screen.
        finish();
    }
}
