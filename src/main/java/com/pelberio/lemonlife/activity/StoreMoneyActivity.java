/*
 * Shows a store's income totals and a list of income records. onCreate binds the views, attaches
 * an IncomeAdapter to the list and requests the current user's info. On success it refreshes the
 * global user info and shows three amounts, each divided by 100 and formatted with two decimals.
 * Each onResume fetches the income detail list again and switches between the list and a
 * placeholder image, depending on whether the response carries a list. The return view closes the
 * screen, and the product-in view opens StoreIncomeActivity.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.IncomeAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.StoreIncomeEntity;
import com.pelberio.lemonlife.bean.UserInfo;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

import java.text.DecimalFormat;
import java.util.List;

public class StoreMoneyActivity extends BaseActivity {


    @BindView(R.id.store_money_money)
    TextView mMoney;
    @BindView(R.id.store_money_money_1)
    TextView mMoney1;
    @BindView(R.id.store_money_money_2)
    TextView mMoney2;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.image)
    ImageView mImage;


    private IncomeAdapter mAdapter;
    /**
     * Latest income list from the detail request; it survives across resumes and is what the
     * adapter receives after each response.
     */
    private List<StoreIncomeEntity.DataBean.ResultListBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_money;
    }


    @OnClick({R.id.store_money_return, R.id.store_product_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_money_return:
                finish();
                break;
            case R.id.store_product_in:
                Intent intent = new Intent(this, StoreIncomeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the two clickable views; the
        // fields stay null until this runs.
        ButterKnife.bind(this);

        mAdapter = new IncomeAdapter(this);
        mListView.setAdapter(mAdapter);

        // Uses the id from the global user info, so that info must already exist when this screen
        // opens; a failed request is ignored and the labels keep their layout text.
        new HttpRequest().getUserInfoById(StoreMoneyActivity.this, App.getGlobalUserInfo().getId(), new OkGoHttp.OnNetResultListener() {
            @Override
            public void onSuccessful(String response) {
                // Only a response that passes checkResponseNoNotify is parsed; otherwise nothing
                // on screen changes.
                if (GsonUtils.getInstance().checkResponseNoNotify(response)) {
                    UserInfo userInfo = GsonUtils.getInstance().classFromJson(response, UserInfo.class);
                    if (userInfo.getData() != null) {
                        //更新全局用户信息
                        App.updateUserInfo(userInfo.getData());

                        //赋值和转换
                        double allIncome = App.getGlobalUserInfo().getAllIncome();
                        // These values are read back from the global info just updated, so they
                        // match this response.
                        double surplusIncome = App.getGlobalUserInfo().getSurplusIncome();
                        double noSettlementIncome = App.getGlobalUserInfo().getNoSettlementIncome();

                        // This pattern always gives at least one integer digit and exactly two
                        // decimals; after the division by 100, an amount of 12345 shows as 123.45
                        // and 5 shows as 0.05.
                        DecimalFormat df = new DecimalFormat("######0.00");

                        mMoney.setText("" + df.format(allIncome / 100));
                        mMoney1.setText("" + df.format(surplusIncome / 100));
                        mMoney2.setText("" + df.format(noSettlementIncome / 100));

                    }
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from StoreIncomeActivity fetches the list again;
        // the result arrives already parsed into the class passed last and is cast here.
        new HttpRequest().getStoreIncomeDetail(StoreMoneyActivity.this, App.getGlobalUserInfo().getId(), new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                StoreIncomeEntity storeIncomeEntity = (StoreIncomeEntity) result;
                // A list that is present but empty still counts as data, so the list view is shown
                // rather than the placeholder image.
                if (storeIncomeEntity.getData() != null && storeIncomeEntity.getData().getResultList() != null) {
                    list = storeIncomeEntity.getData().getResultList();

                    mListView.setVisibility(View.VISIBLE);
                    mImage.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                    mImage.setVisibility(View.VISIBLE);
                }
                // If data or its list is missing, list keeps its earlier value, which is null
                // before the first success, and the adapter is given that value.
                mAdapter.setList(list);
            }

            @Override
            public void onFailure(String response) {

            }
        }, StoreIncomeEntity.class);
    }
}
