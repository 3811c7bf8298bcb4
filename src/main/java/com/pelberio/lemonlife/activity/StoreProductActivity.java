/*
 * Shows the current store's products filtered by a comma-separated state set, paged through a
 * pull-to-refresh view. Resuming, switching tabs, a successful delete or take-down, and a
 * pull-down all call initModel, which fetches page 1 and replaces mList. A pull-up calls
 * uploadModel, which fetches page mPage, appends it to mList and advances mPage. Row taps and the
 * adapter's delete, take-down and modify actions index mList by list position, so mList must stay
 * in the order the adapter shows.
 */
package com.pelberio.lemonlife.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.standard.StoreProductDetailsActivity;
import com.pelberio.lemonlife.adapter.StoreProductAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.util.AlertUtils;

import java.io.Serializable;
import java.util.List;

public class StoreProductActivity extends BaseActivity {
    @BindView(R.id.button_1)
    RadioButton mButton1;
    @BindView(R.id.button_2)
    RadioButton mButton2;
    @BindView(R.id.button_3)
    RadioButton mButton3;
    @BindView(R.id.button_4)
    RadioButton mButton4;
    @BindView(R.id.store_product_list_view)
    ListView mListView;
    @BindView(R.id.XRefreshView)
    XRefreshView mRefreshView;
    @BindView(R.id.iv1)
    ImageView mIv1;

    private StoreProductAdapter mAdapter;
    /**
     * Rows handed to the adapter: replaced only when page 1 returns a non-empty list, and extended
     * in place by load-more.
     */
    private List<ProductEntity.DataBean.ResultListBean> mList;
    /**
     * Kept so the network callback can close the confirm dialog after the server accepts the
     * change.
     */
    private AlertDialog alertDialog;
    //上次刷新时间戳
    private long mLastRefreshTime;
    /**
     * State filter sent with every list request; each tab button sets it, and the default equals
     * button_1's set.
     */
    private String states = "-2,-1,1,2";
    /**
     * Next page for load-more; it starts at 2 because initModel always fetches page 1. Example:
     * after a refresh mPage is 2, so a load-more requests page 2 and then sets it to 3.
     */
    private int mPage = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mAdapter = new StoreProductAdapter(this);
        mListView.setAdapter(mAdapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                uploadModel();
            }

            @Override
            public void onRefresh(boolean isSilence) {
                mPage = 2;
                initModel();
                // Puts back the time saved at the last successful page-1 load, so the header shows
                // when data last arrived.
                mRefreshView.restoreLastRefreshTime(mLastRefreshTime);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
        mAdapter.setOnClick(new StoreProductAdapter.OnClick() {
            @Override
            public void onDelete(int position) {
                alertDialog = showConfirmDialog(StoreProductActivity.this, "确认删除?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id comes from mList at the tapped position, so mList must not have
                        // been reloaded in a different order in between.
                        new HttpRequest().deleteProduct(StoreProductActivity.this, mList.get(position).getId(), new OkGoHttp.OnNetResultListener() {
                            @Override
                            public void onFailure(String response) {

                            }

                            @Override
                            public void onSuccessful(String response) {
                                // Only an accepted response reloads page 1 and closes the confirm
                                // dialog; onFailure does nothing, so the dialog stays open for
                                // another try.
                                if (GsonUtils.getInstance().checkResponseNoNotify(response)) {
                                    AlertUtils.showProgressDialog(StoreProductActivity.this);
                                    initModel();
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onDown(int position) {
                alertDialog = showConfirmDialog(StoreProductActivity.this, "确认下架?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Target state is 2 when the product's state is "1" or "-3", otherwise -3.
                        // Example: state "1" sends 2, state "2" sends -3.
                        new HttpRequest().modifyProductState(StoreProductActivity.this, mList.get(position).getId(), mList.get(position).getState().equals("1") || mList.get(position).getState().equals("-3") ? 2 : -3, new OkGoHttp.OnNetResultListener() {
                            @Override
                            public void onFailure(String response) {

                            }

                            @Override
                            public void onSuccessful(String response) {
                                if (GsonUtils.getInstance().checkResponseNoNotify(response)) {
                                    AlertUtils.showProgressDialog(StoreProductActivity.this);
                                    initModel();
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onModify(int position) {
                Intent intent = new Intent(StoreProductActivity.this, NewProductActivity.class);
                // The cast throws ClassCastException unless the list element type implements
                // Serializable.
                intent.putExtra("data", (Serializable) mList.get(position));
                startActivity(intent);
            }
        });
    }

    @OnItemClick(R.id.store_product_list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, StoreProductDetailsActivity.class);
        // The position indexes mList directly, so the adapter must list mList in the same order.
        intent.putExtra("id", mList.get(position).getId());
        intent.putExtra("title", mList.get(position).getName());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so products added or edited elsewhere appear; the
        // progress dialog is closed by initModel's callbacks.
        AlertUtils.showProgressDialog(this);
        initModel();
    }

    /*
     * 网络请求
     */
    private void initModel() {
        // 重新加载第一页后，下一次加载更多从第二页开始
        mPage = 2;
        // Always page 1 with the current states filter; the response is parsed into ProductEntity
        // before onSuccessful runs.
        new HttpRequest().getProductList(this, App.getGlobalStoreInfo().getId(), states, "", 1, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String response) {
                mRefreshView.stopRefresh();
                AlertUtils.dismissDialog();
                showToast(response);
            }

            @Override
            public void onSuccessful(Object data) {
                // Saved before stopping the refresh so a later pull-down can restore it.
                mLastRefreshTime = mRefreshView.getLastRefreshTime();
                mRefreshView.stopRefresh();
                AlertUtils.dismissDialog();
                ProductEntity entity = (ProductEntity) data;
                // A missing or empty list hides the refresh view and shows the mIv1 placeholder
                // instead.
                if (entity.getData() != null && entity.getData().getResultList() != null && !entity.getData().getResultList().isEmpty()) {
                    mList = entity.getData().getResultList();
                    mRefreshView.setVisibility(View.VISIBLE);
                    mIv1.setVisibility(View.GONE);
                } else {
                    mRefreshView.setVisibility(View.GONE);
                    mIv1.setVisibility(View.VISIBLE);
                }
                mAdapter.setList(mList);
            }
        }, ProductEntity.class);
    }

    private void uploadModel() {
        // Same request as initModel but for page mPage.
        new HttpRequest().getProductList(this, App.getGlobalStoreInfo().getId(), states, "", mPage, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String response) {
                // On failure only the footer is stopped; mPage is unchanged, so the next pull-up
                // retries the same page.
                mRefreshView.stopLoadMore();
            }

            @Override
            public void onSuccessful(Object data) {
                mRefreshView.stopLoadMore();
                ProductEntity entity = (ProductEntity) data;
                // mPage advances whenever a list comes back, even an empty one; a response without
                // a list leaves it unchanged.
                if (entity.getData() != null && entity.getData().getResultList() != null) {
                    mList.addAll(entity.getData().getResultList());
                    mPage++;
                }
                mAdapter.setList(mList);
            }
        }, ProductEntity.class);
    }

    /**
     * Puts all four tabs back to 15sp regular text before the chosen tab is set to 16sp bold.
     */
    private void resetBtn() {
        mButton1.setTextSize(15);
        mButton2.setTextSize(15);
        mButton3.setTextSize(15);
        mButton4.setTextSize(15);
        mButton1.getPaint().setFakeBoldText(false);
        mButton2.getPaint().setFakeBoldText(false);
        mButton3.getPaint().setFakeBoldText(false);
        mButton4.getPaint().setFakeBoldText(false);
    }

    @OnClick({R.id.store_product_return, R.id.store_product_add, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_product_return:
                finish();
                break;
            case R.id.store_product_add:
                startActivity(new Intent(StoreProductActivity.this, NewProductActivity.class));
                break;
            case R.id.button_1:
                resetBtn();
                // Each tab opens the progress dialog itself; initModel's callbacks close it on
                // success or failure.
                AlertUtils.showProgressDialog(this);
                mButton1.setTextSize(16);
                mButton1.getPaint().setFakeBoldText(true);
                states = "-2,-1,1,2";
                initModel();
                break;
            case R.id.button_2:
                resetBtn();
                AlertUtils.showProgressDialog(this);
                mButton2.setTextSize(16);
                mButton2.getPaint().setFakeBoldText(true);
                states = "-1";
                initModel();
                break;
            case R.id.button_3:
                resetBtn();
                AlertUtils.showProgressDialog(this);
                mButton3.setTextSize(16);
                mButton3.getPaint().setFakeBoldText(true);
                states = "1,-3";
                initModel();
                break;
            case R.id.button_4:
                resetBtn();
                AlertUtils.showProgressDialog(this);
                mButton4.setTextSize(16);
                mButton4.getPaint().setFakeBoldText(true);
                states = "2";
                initModel();
                break;
            default:
                break;
        }
    }
}
