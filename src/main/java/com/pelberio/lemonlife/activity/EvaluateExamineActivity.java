/*
 * Lists a product's comments ten at a time in a RecyclerView, with automatic load-more paging.
 * initView turns pull-down refresh off and load-more on, then attaches the adapter. initData reads
 * productId and loads the first page into the adapter. Each load-more waits 500 ms and then
 * appends the next page. getCommentList keeps page and allpage across calls: page moves forward
 * only after a page's items reach the callback.
 */
package com.pelberio.lemonlife.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.EvaluateExamineAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Examination;
import com.pelberio.lemonlife.interFace.OnHttpResultListener;
import com.pelberio.lemonlife.interFace.ResultDatas;
import com.pelberio.lemonlife.util.HttpxUtils;
import com.pelberio.lemonlife.util.ToastUtils;
import com.pelberio.lemonlife.widget.view.XRefreshViewFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 商品评价列表
 */
public class EvaluateExamineActivity extends BaseActivity {

    private XRefreshView xRefreshView;
    private EvaluateExamineAdapter adapter;
    /**
     * Total page count. It stays -1 until the first response that has data, is set once from
     * pageInfo, and is never read again from the server.
     */
    private int allpage = -1;
    /**
     * The 1-based page to ask for next. It goes up only after a page's items have been delivered.
     */
    private int page = 1;
    /**
     * Taken from the "productId" extra in initData and reused by every load-more.
     */
    private String productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_examine;
    }

    @Override
    protected void initView() {
        super.initView();
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Pull refresh is disabled above, and both onRefresh overrides are empty.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more appends to the list rather than replacing it. When no items come back,
                // getCommentList stops the footer itself and never calls this lambda.
                new Handler().postDelayed(() -> getCommentList(productId, examinations -> {
                    adapter.addExaminations(examinations);
                    xRefreshView.stopLoadMore();
                }), 500);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        XRefreshViewFooter footer = new XRefreshViewFooter(EvaluateExamineActivity.this);
        xRefreshView.setCustomFooterView(footer);
        xRefreshView.setMoveForHorizontal(true);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluateExamineAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        productId = getIntent().getStringExtra("productId");
        // The first page replaces whatever the adapter holds.
        getCommentList(productId, new ResultDatas<Examination>() {
            @Override
            public void setData(List<Examination> list) {
                adapter.setExaminations(list);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The back icon closes the screen without a result.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Requests page `page` of comments for id. When the response has items, it turns each into an
     * Examination, hands the list to resultData and then advances page.
     */
    public void getCommentList(String id, final ResultDatas<Examination> resultData) {

        // When offline only a toast is shown and the footer stopped. No request is made and the
        // page number stays the same.
        if (!App.isNetworkConnected(this)) {
            ToastUtils.showLong(this, "网络未连接");
            xRefreshView.stopLoadMore();
        } else {
            // Ten comments per page, e.g. page 3 sends page=3&rows=10.
            String url = App.getUrl() + "product/getcommentlist.json?id=" + id + "&page=" + page + "&rows=10";
            showLoading("加载中...");
            RequestParams params = new RequestParams(url);
            HttpxUtils.getInstance().HttpxUtilsGet(params, new OnHttpResultListener() {
                @Override
                public void onSuccess(String result) {

                    try {
                        JSONObject jsonObjectroot = new JSONObject(result);
                        boolean success = jsonObjectroot.optBoolean("success");
                        String msg = jsonObjectroot.optString("msg");
                        if (success) {
                            JSONObject dataobj = jsonObjectroot.optJSONObject("data");
                            // A successful reply without "data" ends the load. page is not
                            // advanced, so the next load-more asks for the same page.
                            if (dataobj==null){
                                hideLoading();
                                xRefreshView.stopLoadMore();
                                return;
                            }
                            JSONObject pageInfoObject = dataobj.optJSONObject("pageInfo");
                            // allpage is read only from the first response with data. Later
                            // responses do not change it.
                            if (allpage == -1) {
                                allpage = pageInfoObject.optInt("allpage");
                            }
                            // When isBeyondLastPage reports true, nothing is delivered and page
                            // stays put. Every later load-more then repeats this same request.
                            if (isBeyondLastPage(page, allpage)) {
                                xRefreshView.stopLoadMore();
                                hideLoading();
                                return;
                            }
                            JSONArray resultListArray = dataobj.optJSONArray("resultList");
                            List<Examination> examinations = new ArrayList<>();
                            for (int i = 0; i < resultListArray.length(); i++) {
                                JSONObject resultListObject = resultListArray.optJSONObject(i);
                                // Missing fields become "" or 0 through the opt getters instead of
                                // throwing.
                                String content = resultListObject.optString("content");
                                long createTime = resultListObject.optLong("createTime");
                                String isAnonymous = resultListObject.optString("isAnonymous");
                                String photoAlbum = resultListObject.optString("photoAlbum");
                                String userName = resultListObject.optString("userName");
                                String userHeadImg = resultListObject.optString("userHeadImg");
                                String standardKeyStr = resultListObject.optString("standardKeyStr");
                                Examination examination = new Examination();
                                examination.setContent(content);
                                examination.setCreateTime(createTime);
                                examination.setAnonymous(isAnonymous);
                                examination.setPhotoAlbum(photoAlbum);
                                examination.setUserName(userName);
                                examination.setUserHeadImg(userHeadImg);
                                examination.setStandardKeyStr(standardKeyStr);
                                examinations.add(examination);
                            }
                            // The callback runs before page++. After page 1 is delivered, for
                            // example, the next request sends page=2.
                            resultData.setData(examinations);
                            page++;
                        } else {
                            // A false "success" flag shows a toast and leaves page unchanged.
                            ToastUtils.showShort(EvaluateExamineActivity.this, "数据加载失败");
                            xRefreshView.stopLoadMore();
                        }
                    } catch (JSONException e) {
                        // A parse error delivers nothing and leaves page unchanged. The loading
                        // indicator is still hidden just below.
                        e.printStackTrace();
                    }
                    // This is reached after the delivered-items and failed-flag branches. The two
                    // early returns hide the loading indicator themselves.
                    hideLoading();
                }

                @Override
                public void onFailure(Throwable ex, boolean isOnCallback) {
                    // A transport failure keeps page, so the next load-more asks for the same page
                    // again.
                    hideLoading();
                    xRefreshView.stopLoadMore();
                }

            });
        }
    }
}
