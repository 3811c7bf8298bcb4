/*
 * Lists a store's orders with a state filter, a search box and paged loading. Five radio buttons
 * each select a comma-separated state string, and the starting tab comes from the intent's number
 * extra. initModel fetches page 1 for the current state and search word and replaces mList.
 * uploadModel appends page mPage to mList and advances the page, so the two methods share mList
 * and mPage. initModel runs on resume, on pull-to-refresh, on every change to the search text and
 * on every tab click. Tapping a row opens StoreOrderDetailsActivity for that order.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.StoreOrderAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.StoreOrderEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderActivity extends BaseActivity {


    @BindView(R.id.et)
    ClearEditText mEt;
    @BindView(R.id.button_1)
    RadioButton mButton1;
    @BindView(R.id.button_2)
    RadioButton mButton2;
    @BindView(R.id.button_3)
    RadioButton mButton3;
    @BindView(R.id.button_4)
    RadioButton mButton4;
    @BindView(R.id.button_5)
    RadioButton mButton5;
    @BindView(R.id.store_order_list_view)
    ListView mListView;
    @BindView(R.id.XRefreshView)
    XRefreshView mRefreshView;
    @BindView(R.id.iv1)
    ImageView mIv1;

    private StoreOrderAdapter mAdapter;
    /**
     * Orders shown by the adapter; initModel replaces this list and uploadModel appends to it.
     */
    private List<StoreOrderEntity.DataBean.ResultListBean> mList;
    /**
     * Saved after each successful reload and handed back to the refresh view in onRefresh.
     */
    private long mLastRefreshTime;
    /**
     * Next page for load-more. Page 1 always comes from initModel, so this restarts at 2 on each
     * reload and grows by one per successful load-more; after pages 2 and 3 have loaded, it is 4.
     */
    private int mPage = 2;
    /**
     * Search filter sent with every request; it is an empty string while the box is empty.
     */
    private String searchWord = "";
    /**
     * State filter sent with every request; it always holds one of the mStates strings.
     */
    private String state = "";

    private void initModel() {
        // Paging and mList are reset before page 1 is requested; on failure the adapter is not
        // updated.
        mPage = 2;
        mList = new ArrayList<>();
        // Requests page 1 for the store in the global store info, using the current state and
        // search word.
        new HttpRequest().getStoreOrderList(StoreOrderActivity.this, App.getGlobalStoreInfo().getId(), state, searchWord, 1, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                //关闭对话框
                AlertUtils.dismissDialog();

                // Ends the pull-down animation first, then records its time for the next refresh.
                mRefreshView.stopRefresh();
                mLastRefreshTime = mRefreshView.getLastRefreshTime();
                StoreOrderEntity storeOrderEntity = (StoreOrderEntity) result;
                // Unlike uploadModel, an empty first page counts as no data here, so the
                // placeholder image is shown instead of the list.
                if (storeOrderEntity.getData() != null && storeOrderEntity.getData().getResultList() != null && !storeOrderEntity.getData().getResultList().isEmpty()) {
                    mList = storeOrderEntity.getData().getResultList();

                    mRefreshView.setVisibility(View.VISIBLE);
                    mIv1.setVisibility(View.GONE);
                } else {
                    mRefreshView.setVisibility(View.GONE);
                    mIv1.setVisibility(View.VISIBLE);
                }
                // On the empty branch, this gives the adapter the new empty list created at the
                // start of initModel.
                mAdapter.setList(mList);

            }

            @Override
            public void onFailure(String response) {
                AlertUtils.dismissDialog();
                mRefreshView.stopRefresh();
                showToast(response);
            }
        }, StoreOrderEntity.class);
    }

    /**
     * Filter strings are indexed like the buttons, from 0 for mButton1 to 4 for mButton5;
     * onViewClicked sets the same strings directly.
     */
    private String[] mStates = new String[]{
            "-2,1,2,3,9,-3,-4",
            "1,2",
            "3",
            "-3,-4",
            "9",
    };

    /**
     * Returns all five buttons to size 15 and plain text, so only the tab styled after this call
     * looks selected.
     */
    private void resetBtn() {
        mButton1.setTextSize(15);
        mButton2.setTextSize(15);
        mButton3.setTextSize(15);
        mButton4.setTextSize(15);
        mButton5.setTextSize(15);

        mButton1.getPaint().setFakeBoldText(false);
        mButton2.getPaint().setFakeBoldText(false);
        mButton3.getPaint().setFakeBoldText(false);
        mButton4.getPaint().setFakeBoldText(false);
        mButton5.getPaint().setFakeBoldText(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        RadioButton[] buttons = new RadioButton[]{mButton1, mButton2, mButton3, mButton4, mButton5};
        // The number extra, which defaults to 0, picks the starting tab; any value outside 0 to 4
        // throws on this array access.
        buttons[getIntent().getIntExtra("number", 0)].setChecked(true);
        buttons[getIntent().getIntExtra("number", 0)].setTextSize(16);
        buttons[getIntent().getIntExtra("number", 0)].getPaint().setFakeBoldText(true);
        // The same index selects the filter, so the first request matches the checked tab.
        state = mStates[getIntent().getIntExtra("number", 0)];

        mAdapter = new StoreOrderAdapter(StoreOrderActivity.this);
        mListView.setAdapter(mAdapter);

        // Both pull-down refresh and pull-up load-more are enabled; the listener below routes them
        // to initModel and uploadModel.
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                mPage = 2;
                initModel();
                // This runs right after the request is sent, so it restores the time saved by the
                // previous successful reload.
                mRefreshView.restoreLastRefreshTime(mLastRefreshTime);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                uploadModel();
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);

            }
        });

        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including each typed character, starts a new page-1 request with the
                // updated word.
                searchWord = editable.toString().isEmpty() ? "" : editable.toString();
                initModel();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        //创建对话框
        AlertUtils.showProgressDialog(StoreOrderActivity.this);

        // Reloads on every resume, so the list is current when returning from the details screen;
        // the dialog shown just before is dismissed by either response callback.
        initModel();

        // A row tap sends the tapped row's order as the data extra for StoreOrderDetailsActivity.
        mAdapter.setClickListener(position -> {
            Intent intent = new Intent(this,StoreOrderDetailsActivity.class);
            intent.putExtra("data",(StoreOrderEntity.DataBean.ResultListBean) mAdapter.getItem(position));
            startActivity(intent);
        });
    }

    /**
     * 上拉加载更多
     */
    private void uploadModel() {
        // Asks for page mPage with the same store, state and search word as the last reload.
        new HttpRequest().getStoreOrderList(StoreOrderActivity.this, App.getGlobalStoreInfo().getId(), state, searchWord, mPage, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                //关闭对话框
                AlertUtils.dismissDialog();

                mRefreshView.stopLoadMore();
                StoreOrderEntity storeOrderEntity = (StoreOrderEntity) result;
                // mPage advances only when data and a list are present, even an empty list;
                // otherwise the next load-more asks for the same page again.
                if (storeOrderEntity.getData() != null && storeOrderEntity.getData().getResultList() != null) {
                    mPage++;
                    mList.addAll(storeOrderEntity.getData().getResultList());
                }
                mAdapter.setList(mList);
            }

            @Override
            public void onFailure(String response) {
                mRefreshView.stopLoadMore();
            }
        }, StoreOrderEntity.class);
    }

    /**
     * Each tab case resets all button styles, highlights its own button, sets its filter and
     * reloads from page 1 behind a progress dialog; the return view closes the screen.
     */
    @OnClick({R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5, R.id.store_order_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_1:
                resetBtn();
                mButton1.setTextSize(16);
                mButton1.getPaint().setFakeBoldText(true);
                state = "-2,1,2,3,9,-3,-4";
                AlertUtils.showProgressDialog(StoreOrderActivity.this);
                initModel();
                break;
            case R.id.button_2:
                resetBtn();
                mButton2.setTextSize(16);
                mButton2.getPaint().setFakeBoldText(true);
                state = "1,2";
                AlertUtils.showProgressDialog(StoreOrderActivity.this);
                initModel();
                break;
            case R.id.button_3:
                resetBtn();
                mButton3.setTextSize(16);
                mButton3.getPaint().setFakeBoldText(true);
                state = "3";
                AlertUtils.showProgressDialog(StoreOrderActivity.this);
                initModel();
                break;
            case R.id.button_4:
                resetBtn();
                mButton4.setTextSize(16);
                mButton4.getPaint().setFakeBoldText(true);
                state = "-3,-4";
                AlertUtils.showProgressDialog(StoreOrderActivity.this);
                initModel();
                break;
            case R.id.button_5:
                resetBtn();
                mButton5.setTextSize(16);
                mButton5.getPaint().setFakeBoldText(true);
                state = "9";
                AlertUtils.showProgressDialog(StoreOrderActivity.this);
                initModel();
                break;
            case R.id.store_order_return:
                finish();
                break;
            default:
                break;
        }
    }
}
