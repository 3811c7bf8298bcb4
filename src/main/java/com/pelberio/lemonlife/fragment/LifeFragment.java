/*
 * Shows store categories in a horizontal RecyclerView and the chosen city's life-home entries in a
 * ListView, and reloads both from two requests each time the fragment resumes. A "city" broadcast
 * repeats that reload by calling onResume directly. ButterKnife binds the views in onCreateView
 * and releases them in onDestroyView. onViewCreated creates the adapters that the request
 * callbacks fill, and attaches click handlers that open LifeListActivity or LifeActivity with the
 * tapped item's id.
 */
package com.pelberio.lemonlife.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.LifeActivity;
import com.pelberio.lemonlife.activity.LifeListActivity;
import com.pelberio.lemonlife.adapter.LifeAdapter;
import com.pelberio.lemonlife.adapter.LifeHomeAdapter;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.bean.BrandEntity;
import com.pelberio.lemonlife.bean.StoreCategoryBean;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

import java.util.List;

public class LifeFragment extends BaseFragment {

    /**
     * Holds the ButterKnife binding so that onDestroyView can drop the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.image)
    ImageView mImage;

    private LifeAdapter mAdapter;
    private LifeHomeAdapter mHomeAdapter;
    /**
     * Last category list received; the RecyclerView click handler indexes it by adapter position,
     * so it has to stay in step with what mAdapter shows.
     */
    private List<StoreCategoryBean.DataBean> list;
    private MainBroadcastReceiver receiver;
    /**
     * Last entry list received; the ListView click handler indexes it by row position.
     */
    private List<BrandEntity.DataBean.ResultListBean> resultList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the three @BindView fields against the view the base class returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated and uses the same context.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The category request passes an empty string as its second argument, while the home
        // request below passes App.mChooseCityName.
        new HttpRequest().getStoreCategoryList(context, "", new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccessful(Object result) {
                StoreCategoryBean categoryBean = (StoreCategoryBean) result;
                // If the answer has no data, the previous list is kept and passed to the adapter
                // again.
                if (categoryBean.getData() != null) {
                    list = categoryBean.getData();
                }
                mAdapter.setList(list);
            }
        }, StoreCategoryBean.class);
        new HttpRequest().getLifeHome(context, App.mChooseCityName, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccessful(Object result) {
                // An answer that comes after the view is gone has nothing to show on.
                if (getView() == null) {
                    return;
                }
                BrandEntity entity = (BrandEntity) result;
                // Both levels must be non-null to show the list; otherwise the ListView is hidden
                // and the placeholder image is shown instead.
                if (entity.getData() != null && entity.getData().getResultList() != null) {
                    resultList = entity.getData().getResultList();
                    mListView.setVisibility(View.VISIBLE);
                    mImage.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                    mImage.setVisibility(View.VISIBLE);
                }
                // In the empty branch, resultList still holds the previous round's value, or null
                // if no round has returned data.
                mHomeAdapter.setList(resultList);
            }
        }, BrandEntity.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new LifeAdapter(context);
        mHomeAdapter = new LifeHomeAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        mListView.setAdapter(mHomeAdapter);
        // Horizontal orientation with no reversed layout, so categories scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        receiver = new LifeFragment.MainBroadcastReceiver();
        IntentFilter filter = new IntentFilter("city");
        // Any broadcast with the action "city" now reaches MainBroadcastReceiver until onDestroy
        // unregisters it.
        context.registerReceiver(receiver, filter);

        mAdapter.setListener(position -> {
            Intent intent = new Intent(context, LifeListActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        });

        mListView.setOnItemClickListener((adapterView, view1, i, l) -> {
            Intent intent = new Intent(context, LifeActivity.class);
            // i is the ListView row position and is used directly as the index into resultList.
            intent.putExtra("id", resultList.get(i).getId());
            startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life;
    }

    private class MainBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Calling onResume reruns both requests, so a city change refreshes the lists.
                onResume();
            }
        }
    }
}
