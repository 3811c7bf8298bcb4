/*
 * Store dashboard that shows income, items sold, browse count and order count from App's global
 * store info, and routes taps to order, product, information and time-limit screens. The counts
 * are written once in onCreate. The company name is written again on every resume from the same
 * bean. The five order entries all open StoreOrderActivity and differ only in the "number" extra.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.StoreInfo;

import java.text.DecimalFormat;

public class StoreHomeActivity extends BaseActivity {
    @BindView(R.id.store_home_people)
    TextView mPeople;
    @BindView(R.id.store_home_number)
    TextView mNumber;
    @BindView(R.id.store_home_sold)
    TextView mSold;
    @BindView(R.id.store_home_name)
    TextView mName;
    @BindView(R.id.store_home_money)
    TextView mMoney;
    /**
     * Assigned in onCreate and read again in onResume. App.getGlobalStoreInfo() must return
     * non-null, or the lines below throw.
     */
    private StoreInfo.DataBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mBean = App.getGlobalStoreInfo();
        DecimalFormat df = new DecimalFormat("######0.00");
        // Income is divided by 100 and shown with two decimals, and the pattern keeps one integer
        // digit: 12345 shows "123.45", 5 shows "0.05".
        mMoney.setText("" + df.format(mBean.getAllIncome() / 100.00));
        mSold.setText("" + mBean.getSoldNum());
        mPeople.setText("" + mBean.getBrowseNum());
        mNumber.setText("" + mBean.getOrderNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is re-read from mBean on each resume rather than fetched again from App.
        mName.setText(mBean.getCompanyName());
    }

    @OnClick({R.id.store_home_all_order, R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10,R.id.text12, R.id.store_home_return})
    public void onViewClicked(View view) {
        // Built before the switch but used only by the five order cases, which put 0 to 4 into the
        // "number" extra.
        Intent intent = new Intent(this, StoreOrderActivity.class);
        switch (view.getId()) {
            case R.id.store_home_all_order:
                intent.putExtra("number", 0);
                startActivity(intent);
                break;
            case R.id.text5:
                intent.putExtra("number", 1);
                startActivity(intent);
                break;
            case R.id.text6:
                intent.putExtra("number", 2);
                startActivity(intent);
                break;
            case R.id.text7:
                intent.putExtra("number", 3);
                startActivity(intent);
                break;
            case R.id.text8:
                intent.putExtra("number", 4);
                startActivity(intent);
                break;
            case R.id.text9:
                startActivity(new Intent(this, StoreProductActivity.class));
                break;
            case R.id.text10:
                startActivity(new Intent(this, StoreInformationActivity.class));
                break;
            case R.id.text12:
                startActivity(new Intent(this, TimeLimitActivity.class));
                break;
            case R.id.store_home_return:
                finish();
                break;
        }
    }
}
