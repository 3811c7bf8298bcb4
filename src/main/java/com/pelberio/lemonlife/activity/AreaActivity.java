/*
 * Lets the user choose a service city from the server's area list. initData fills an AreaAdapter
 * from getAreaList. A tapped row is looked up in the adapter's data, stored through
 * App.updateCityInfo, announced with a "city" broadcast, and the screen closes.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.desmond.citypicker.bean.BaseCity;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.AreaAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ServerAreaEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

/**
 * 选择服务城市。选中后更新所选城市并发出 "city" 广播。
 */
public class AreaActivity extends BaseActivity {

    private AreaAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AreaAdapter(this, Color.parseColor("#fed219"));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> {
            BaseCity city = mAdapter.getData().get(position);
            // The located city stays; only the chosen one changes.
            App.updateCityInfo(App.mCityName, city.getCityName());
            // The broadcast carries no extras, so receivers must read the new choice from App;
            // that is why it is sent only after updateCityInfo.
            sendBroadcast(new Intent("city"));
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        new HttpRequest().getAreaList(this, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object o) {
                ServerAreaEntity entity = (ServerAreaEntity) o;
                // A response without data leaves the list empty; failures are ignored, so the
                // screen then shows no cities.
                if (entity.getData() != null) {
                    mAdapter.setData(entity.getData());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, ServerAreaEntity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
