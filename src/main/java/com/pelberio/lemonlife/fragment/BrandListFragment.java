/*
 * Brand list for one category. It reads the category id from its arguments, asks the server for
 * brands with an optional store-name filter, and shows them in a ListView or shows an empty-state
 * image. A request is made on every onResume and again each time the parent's search box calls
 * setStoreName. Tapping a row opens BrandActivity with that brand's id.
 */
package com.pelberio.lemonlife.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.BrandActivity;
import com.pelberio.lemonlife.adapter.BrandListAdapter;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.bean.BrandEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

import java.util.List;

public class BrandListFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.brand_list_list_view)
    ListView mListView;
    @BindView(R.id.image)
    ImageView mImage;

    private BrandListAdapter mAdapter;
    private List<BrandEntity.DataBean.ResultListBean> mList;
    private String id;
    private String storeName;

    @Override
    protected void initViews(View mainView) {
        super.initViews(mainView);
        unbinder = ButterKnife.bind(this, mainView);
        // Arguments are required here; BrandFragment's adapter sets "id", and a fragment created
        // without arguments would throw at this line.
        id = getArguments().getString("id");
        mAdapter = new BrandListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(mContext, BrandActivity.class);
            // Uses mList, the list from the last successful load, so row i matches what the
            // adapter shows.
            intent.putExtra("id", mList.get(i).getId());
            startActivity(intent);
        });

    }

    Unbinder createViewUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        createViewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        initModel();
    }

    private void initModel() {
        // storeName stays null until setStoreName runs.
        new HttpRequest().getBrand(mContext, id, storeName, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object object) {
                // An answer that comes after the view is gone has nothing to show on.
                if (getView() == null) {
                    return;
                }
                BrandEntity brandEntity = (BrandEntity) object;
                // If the data or its result list is null, the empty image is shown. mList then
                // keeps its earlier value, or null if there was none, and that is what the adapter
                // receives.
                if (brandEntity.getData() != null && brandEntity.getData().getResultList() != null) {
                    mList = brandEntity.getData().getResultList();
                    mListView.setVisibility(View.VISIBLE);
                    mImage.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                    mImage.setVisibility(View.VISIBLE);
                }
                mAdapter.setList(mList);

            }

            @Override
            public void onFailure(String message) {

            }
        }, BrandEntity.class);
    }

    /**
     * BrandFragment calls this on every text change, and it reloads at once each time, with no
     * debounce.
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
        initModel();
    }
}
