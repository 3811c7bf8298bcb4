/*
 * Shows a shipment's carrier, tracking number and tracking records. The intent supplies name, code
 * and number. initData puts the name and number into format strings and requests
 * order/getlogistics.json under App.getUrl() with code and number as query parameters. A response
 * that passes GsonUtils.checkResponse is parsed into LogisticsEntity and its records go to
 * CheckLogisticsAdapter; anything else, failures included, leaves the list empty.
 */
package com.pelberio.lemonlife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.CheckLogisticsAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.LogisticsEntity;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

/**
 * 查看物流：物流公司、运单号和跟踪记录（最新的在前）
 */
public class CheckLogisticsActivity extends BaseActivity {

    private CheckLogisticsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_logistics;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckLogisticsAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // number is both shown and sent in the query, while code is only sent to the server.
        String number = getIntent().getStringExtra("number");
        String code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.company)).setText(getString(R.string.check_logistics_company, getIntent().getStringExtra("name")));
        ((TextView) findViewById(R.id.number)).setText(getString(R.string.check_logistics_number, number));
        String url = App.getUrl() + "order/getlogistics.json?code=" + code + "&number=" + number;
        new HttpRequest().getLogistics(this, url, new OkGoHttp.OnNetResultListener() {
            @Override
            public void onSuccessful(String json) {
                if (GsonUtils.getInstance().checkResponse(json)) {
                    LogisticsEntity entity = GsonUtils.getInstance().classFromJson(json, LogisticsEntity.class);
                    mAdapter.setOrders(entity.getData().getResultList());
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
