/*
 * Lists the stores in one service category for the chosen city and opens a store on tap. initData
 * sends the intent's category id and App.mChooseCityName to getLifeStoreList. A non-empty result
 * is kept in mList and handed to LifeHomeAdapter, while an empty one hides the list and shows the
 * no-data view. A tap looks up the store id in mList and starts LifeActivity with it.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.LifeHomeAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.BrandEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

import java.util.List;

/**
 * 本地生活：某一服务分类在所选城市的商家列表
 */
public class LifeListActivity extends BaseActivity {

    private ListView mListView;
    private View mNoData;
    private LifeHomeAdapter mAdapter;
    /**
     * Rows the adapter shows; click positions index into it, so it is set only together with
     * setList.
     */
    private List<BrandEntity.DataBean.ResultListBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mListView = (ListView) findViewById(R.id.list_view);
        mNoData = findViewById(R.id.no_data);
        mAdapter = new LifeHomeAdapter(this);
        mListView.setAdapter(mAdapter);
        // Taps can only happen once rows exist, and rows only exist after mList is set, so mList
        // is not null here.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, LifeActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String categoryId = getIntent().getStringExtra("id");
        // The city is App.mChooseCityName as it stands when the screen loads; later changes need a
        // new request.
        new HttpRequest().getLifeStoreList(this, categoryId, App.mChooseCityName, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object o) {
                BrandEntity entity = (BrandEntity) o;
                if (entity.getData() != null && entity.getData().getResultList() != null
                        && !entity.getData().getResultList().isEmpty()) {
                    mList = entity.getData().getResultList();
                    mAdapter.setList(mList);
                } else {
                    mListView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, BrandEntity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
