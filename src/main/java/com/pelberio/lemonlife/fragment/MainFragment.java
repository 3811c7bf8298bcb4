/*
 * Builds the home feed from three requests, for banners, recommended stores and recommended
 * articles, which are started together on each resume. Each successful answer stores its list and
 * posts message 1 to the handler. The handler counts those messages and, on the third, wraps the
 * lists into HomeItem sections for GoodAdapter. The round counter makes answers from an earlier
 * resume return early, so they neither overwrite the lists nor raise the count. A "city" broadcast
 * sets the parent LayerFragment's title to the chosen city and calls onResume again. initView
 * prepares the RecyclerView, and initData wires taps to login, shop-application, store-state,
 * brand, article, time-limit and "more" screens.
 */
package com.pelberio.lemonlife.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.ArticleActivity;
import com.pelberio.lemonlife.activity.BrandActivity;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.ShopApplyActivity;
import com.pelberio.lemonlife.activity.ShopApplyStateActivity;
import com.pelberio.lemonlife.activity.ShopGeneralizeActivity;
import com.pelberio.lemonlife.activity.TimeLimitBuyActivity;
import com.pelberio.lemonlife.adapter.GoodAdapter;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.bean.BannerEntity;
import com.pelberio.lemonlife.bean.BrandEntity;
import com.pelberio.lemonlife.bean.HomeItem;
import com.pelberio.lemonlife.bean.RecommendArticle;
import com.pelberio.lemonlife.bean.StoreInfo;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.util.AlertUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    /**
     * Receives the assembled home sections, and reports section taps back through the listener set
     * in initData.
     */
    private GoodAdapter mAdapter;
    /**
     * Read once in initData; an empty string when no user is logged in. It is passed to the
     * recommendation request.
     */
    private String userId;
    /**
     * Shared by the banner-tap paths, including the store-info callback, which sets it before
     * startActivity.
     */
    private Intent intent;
    /**
     * Starts empty and is replaced in each round; onStoreClick indexes it by position, so it must
     * match the adapter's store section.
     */
    private List<BrandEntity.DataBean.ResultListBean> mStoreRecommends = new ArrayList<>();
    /**
     * Indexed by position in onArticleClick in the same way as the store list.
     */
    private List<RecommendArticle.DataBean.ResultListBean> mNewProducts = new ArrayList<>();
    private List<BannerEntity.DataBean.ResultListBean> banners;
    private MainBroadcastReceiver receiver;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Builds the home list once all three requests have answered.
                    loadedCount++;
                    // Example: onResume sets the count to 0. The banner, store and article answers
                    // arrive in any order and raise it to 1, 2 and 3, and the list is built once.
                    // If only two answers succeed, the count stops at 2 and the adapter keeps its
                    // previous sections.
                    if (loadedCount == 3) {
                        List<HomeItem> homeItems = new ArrayList<>();
                        HomeItem bannerItem = new HomeItem();
                        bannerItem.setWapName("轮播图");
                        bannerItem.setBanners(banners);
                        homeItems.add(bannerItem);
                        HomeItem recommendItem = new HomeItem();
                        recommendItem.setWapName("商城推荐");
                        recommendItem.setCategories(mStoreRecommends);
                        homeItems.add(recommendItem);
                        HomeItem productItem = new HomeItem();
                        productItem.setWapName("新品");
                        productItem.setProducts(mNewProducts);
                        homeItems.add(productItem);
                        homeItems.add(productItem);
                        mAdapter.setHomeItems(homeItems);
                    }
                    break;

            }
        }
    };
    /**
     * Number of successful answers counted in the current round; it is reset to 0 in onResume.
     */
    private int loadedCount;
    /**
     * Bumped by each onResume, so that an answer to an earlier round's request is dropped instead
     * of counting toward this round.
     */
    private int round;


    private void getBanners() {
        // Resets the list before the request, so an answer without data leaves this section empty
        // rather than stale.
        banners = new ArrayList<>();
        // Captures the round this request belongs to; the callback compares it with the live
        // field.
        final int requestRound = round;
        new HttpRequest().getBanners(context, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccessful(Object result) {
                // Example: a resume starts round 1, and another resume starts round 2 before round
                // 1 answers. The round-1 answer sees 1 != 2 and returns without touching banners
                // or the count.
                if (requestRound != round) {
                    return;
                }
                BannerEntity bannerEntity = (BannerEntity) result;
                if (bannerEntity.getData() != null && bannerEntity.getData().getResultList() != null) {
                    banners = bannerEntity.getData().getResultList();
                }
                handler.sendEmptyMessage(1);
            }
        }, BannerEntity.class);
    }

    private void getClassifyRecommend() {
        // The new empty list also makes onStoreClick ignore taps until an answer fills it.
        mStoreRecommends = new ArrayList<>();
        final int requestRound = round;

        new HttpRequest().getRecommendHome(context, userId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccessful(Object result) {
                if (requestRound != round) {
                    return;
                }
                BrandEntity brandEntity = (BrandEntity) result;
                if (brandEntity.getData() != null && brandEntity.getData().getResultList() != null) {
                    mStoreRecommends = brandEntity.getData().getResultList();
                }
                handler.sendEmptyMessage(1);


            }
        }, BrandEntity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    private void getHomeProducts() {
        // The new empty list also makes onArticleClick ignore taps until an answer fills it.
        mNewProducts = new ArrayList<>();
        final int requestRound = round;
        new HttpRequest().getRecommendArticleList(context, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccessful(Object result) {
                if (requestRound != round) {
                    return;
                }
                RecommendArticle recommendArticle = (RecommendArticle) result;
                if (recommendArticle.getData() != null && recommendArticle.getData().getResultList() != null) {
                    mNewProducts = recommendArticle.getData().getResultList();
                }
                handler.sendEmptyMessage(1);

            }
        }, RecommendArticle.class);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        XRefreshView xRefreshView = view.findViewById(R.id.xRefreshView);
        // Pull-to-refresh and load-more are both turned off; reloading happens only through
        // onResume.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        mAdapter = new GoodAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Adds item spacing with the value 12 passed to LinearLayoutItemDecoration.
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(12));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        super.initData();
        userId = App.getGlobalUserInfo() == null ? "" : App.getGlobalUserInfo().getId();

        mAdapter.setGoodsClickListener(new GoodAdapter.OnGoodClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Only the banner at position 0 is handled; taps on other banners do nothing.
                switch (position) {
                    case 0:
                        if (App.getGlobalUserInfo() == null) {
                            intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // A logged-in user without a store id goes to the application screen.
                            // With a store id, the store info is fetched first and then decides
                            // the screen.
                            if (App.getGlobalUserInfo().getStoreId() == null) {
                                intent = new Intent(getActivity(), ShopApplyActivity.class);
                                startActivity(intent);
                            } else {
                                // The progress dialog is dismissed on failure, on a null-data
                                // answer and before navigating, so each outcome of the request
                                // closes it.
                                AlertUtils.showProgressDialog(context);
                                new HttpRequest().getStoreInfo(context, App.getGlobalUserInfo().getStoreId(), null, null, new OkGoHttp.OnNetResultListener1() {
                                    @Override
                                    public void onFailure(String message) {
                                        AlertUtils.dismissDialog();
                                    }

                                    @Override
                                    public void onSuccessful(Object result) {
                                        StoreInfo storeInfo = (StoreInfo) result;
                                        if (storeInfo.getData() != null) {
                                            StoreInfo.DataBean dataBean = storeInfo.getData();
                                            // Caches the fetched store data globally before
                                            // choosing the screen.
                                            App.updateStoreInfo(dataBean);
                                            // State "1" opens the store promotion screen; any
                                            // other state, including null, opens the state screen
                                            // with the state string as an extra.
                                            if ("1".equals(dataBean.getState())) {
                                                intent = new Intent(getActivity(), ShopGeneralizeActivity.class);
                                            } else {
                                                intent = new Intent(getActivity(), ShopApplyStateActivity.class);
                                                intent.putExtra("state", dataBean.getState());
                                            }
                                            AlertUtils.dismissDialog();

                                            startActivity(intent);
                                        } else {
                                            AlertUtils.dismissDialog();
                                        }
                                    }
                                }, StoreInfo.class);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onStoreClick(int position) {
                // Guards against taps before the store list arrives; position is then used
                // directly as the index into mStoreRecommends.
                if (!mStoreRecommends.isEmpty()) {
                    Intent intent = new Intent(context, BrandActivity.class);
                    intent.putExtra("id", mStoreRecommends.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onArticleClick(int position) {
                if (!mNewProducts.isEmpty()) {
                    RecommendArticle.DataBean.ResultListBean bean = mNewProducts.get(position);
                    Intent intent = new Intent(getActivity(), ArticleActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("storeId", bean.getStoreId());
                    startActivity(intent);
                }
            }

            @Override
            public void onTimeLimitClick() {
                startActivity(new Intent(getActivity(), TimeLimitBuyActivity.class));
            }

            // Casts the host activity to MainActivity and asks it to show more.
            @Override
            public void onMore() {
                ((MainActivity) getActivity()).more();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        receiver = new MainBroadcastReceiver();
        IntentFilter filter = new IntentFilter("city");
        // Registered for the "city" action and unregistered in onDestroy with the same context.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's in-memory image cache when the system reports low memory.
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset and the round bump happen before the three requests start, so each request
        // captures the new round and the count starts from zero.
        loadedCount = 0;
        round++;
        getBanners();
        getClassifyRecommend();
        getHomeProducts();
    }

    private class MainBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The parent fragment is cast to LayerFragment to update its title with the chosen
            // city before the home feed is reloaded.
            if (intent != null) {
                ((LayerFragment) getParentFragment()).setTitle(App.mChooseCityName);
                onResume();
            }
        }
    }
}
