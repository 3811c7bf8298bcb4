/*
 * Shows a paged list of one message type for the current user: mall notices (type "1") or
 * logistics messages (type "2"), chosen by the "from" intent extra. initData loads the first page
 * into the adapter. Pulling up, or reaching the end with auto-load on, calls userMsg again and
 * appends each further page. userMsg requests five rows at a time and parses the JSON reply. It
 * advances the shared page counter, so the first load and every load-more request continue one
 * sequence.
 */
package com.pelberio.lemonlife.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.MessageAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Message;
import com.pelberio.lemonlife.interFace.OnHttpResultListener;
import com.pelberio.lemonlife.interFace.ResultDatas;
import com.pelberio.lemonlife.util.HttpxUtils;
import com.pelberio.lemonlife.widget.view.XRefreshViewFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 功能: 商城通知页面，物流信息页面
 */

public class MallNoticeActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private MessageAdapter mAdatper;
    private String userId;
    private int index = -1;
    /**
     * The next page number to request. It starts at 1 and advances only
     * after a non-empty page is delivered.
     */
    private int page = 1;
    /**
     * Total page count from the latest response's pageInfo, compared with page through isLastPage.
     */
    private int allpage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires a logged-in user, since the result of getGlobalUserInfo is dereferenced
        // directly.
        userId = App.getGlobalUserInfo().getId();
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdatper = new MessageAdapter(this);
        mRecyclerView.setAdapter(mAdatper);

        final XRefreshView xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        xRefreshView.setPullRefreshEnable(false);//禁止下拉
        xRefreshView.setPullLoadEnable(true);//允许上拉刷新
        xRefreshView.setAutoLoadMore(true);//自动刷新
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            // The request is posted 500 ms after the event through a Handler on the calling
            // thread's looper. It uses the same page counter as the first load, so it asks for the
            // page after the last one delivered.
            @Override
            public void onLoadMore(boolean isSilence) {
                // 按来源加载对应类型的下一页
                String type = "to_logistics".equals(getIntent().getStringExtra("from")) ? "2" : "1";
                // stopLoadMore runs inside the callback. It is reached only when userMsg calls
                // setData, either with a page or with null on the last page or a failed request.
                new Handler().postDelayed(() -> userMsg(type, userId, (List<Message> messages) -> {
                    if (messages != null) mAdatper.addMessages(messages);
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
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(this));
        xRefreshView.setMoveForHorizontal(true);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdatper.setOnMessageClickListener(new MessageAdapter.OnMessageClickListener() {
            @Override
            public void onClick(View view, Message message, int position) {
                // Tapping a message only displays its user id and id through showMessage.
                showMessage("userId:" + message.getUserId() + "Id:" + message.getId());
            }
        });
        //获取从哪里来的意图
        String from = getIntent().getStringExtra("from");
        // Any "from" value other than these two loads nothing at start. The first page goes to
        // setMessages; later pages go to addMessages in onLoadMore.
        if ("to_notice".equals(from)) {
            userMsg("1", userId, (List<Message> messages) -> mAdatper.setMessages(messages));
        } else if ("to_logistics".equals(from)) {
            userMsg("2", userId, (List<Message> messages) -> mAdatper.setMessages(messages));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    // 商城通知、物流信息
    private void userMsg(String type, String userId, final ResultDatas<Message> msgDatas) {
        // Example: userId "42", type "2" and page 3 give
        // user/usermsg.json?userId=42&type=2&page=3&rows=5 under App.getUrl().
        String url = App.getUrl() + "user/usermsg.json?userId=" + userId + "&type=" + type + "&page=" + page + "&rows=5";
        RequestParams params = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(params, new OnHttpResultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.optString("msg");
                    boolean success = object.optBoolean("success");
                    // When success is false, nothing is delivered and page stays as it is.
                    if (success) {
                        JSONObject data = object.optJSONObject("data");
                        JSONObject pageinfo = data.optJSONObject("pageInfo");
                        allpage = pageinfo.optInt("allpage");
                        // On the last page, the callback receives null instead of a list and
                        // page is not advanced. Callers passing the result to the adapter must
                        // accept null.
                        if (isLastPage(page,allpage)){
                            msgDatas.setData(null);
                            showNoMoreData();
                            return;
                        }
                        JSONArray resultList = data.optJSONArray("resultList");
                        // A missing or empty list does not call the callback and leaves page
                        // unchanged.
                        if (resultList != null && resultList.length() != 0) {
                            List<Message> messages = new ArrayList<>();
                            for (int i = 0; i < resultList.length(); i++) {
                                // The opt getters return "" or 0 for missing fields instead of
                                // throwing, so an incomplete entry still becomes a Message.
                                JSONObject msgObj = resultList.optJSONObject(i);
                                String id = msgObj.optString("id");
                                String msg_type = msgObj.optString("type");
                                String title = msgObj.optString("title");
                                String message = msgObj.optString("msg");
                                long createTime = msgObj.optLong("createTime");
                                Message msgs = new Message();
                                msgs.setId(id);
                                msgs.setType(msg_type);
                                msgs.setTitle(title);
                                msgs.setMessag(message);
                                msgs.setCreateTime(createTime);
                                messages.add(msgs);
                            }
                            msgDatas.setData(messages);
                            page++;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the callback is not called and page is not
                    // advanced.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {
                // page is left unchanged, so the next load asks for the same page again.
                msgDatas.setData(null);
            }

        });
    }
}
