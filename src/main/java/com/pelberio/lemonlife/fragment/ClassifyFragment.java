/*
 * Shows a two-level category browser: a vertical tab strip of top-level categories, an image for
 * the selected one, and a grid of its child categories. initData registers the tab listener and
 * then requests the category tree. When the tree arrives, the tabs are built and the first
 * category's children and image are shown. Tab selection stores its index in ParentPosition, and
 * the grid click combines it with the child position to pick the id sent to CategoryActivity. The
 * notice dot opens the message center, or the login screen when no user is set.
 */
package com.pelberio.lemonlife.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.CategoryActivity;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MessageCenterActivity;
import com.pelberio.lemonlife.adapter.ClassifyAdapter;
import com.pelberio.lemonlife.adapter.MyTabAdapter;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.bean.ClassifyBean;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.widget.verticaltablayout.TabView;
import com.pelberio.lemonlife.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;
    @BindView(R.id.classify_grid_view)
    GridView mGridView;
    @BindView(R.id.classify_iv)
    ImageView mIv;
    Unbinder unbinder;
    private MyTabAdapter tabAdapter;
    private ClassifyAdapter mAdapter;
    /**
     * Category tree from the last answer; it is null until the answer arrives, and both the tab
     * listener and the grid click read from it.
     */
    private List<ClassifyBean.DataBean> data;
    //父级的
    private int ParentPosition = 0;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new ClassifyAdapter(context);
        mGridView.setAdapter(mAdapter);
        // The grid holds the children of the tab at ParentPosition, so the clicked position
        // indexes that child list.
        mGridView.setOnItemClickListener((parent, view1, position, id) -> {
            Intent intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("id", data.get(ParentPosition).getChildlist().get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the notice dot is handled here; every click is first passed to the base class.
        if (v.getId() == R.id.classify_notice_dot) {
            if (App.getGlobalUserInfo() == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the request, so any selection made after the tabs appear updates the
        // grid and the image.
        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                ParentPosition = position;
                // Replaces the grid's contents with the selected category's children.
                mAdapter.setList(data.get(position).getChildlist());
                Glide.with((Context) context)
                        .load(data.get(position).getWapImageUrl())
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .crossFade()
                        .centerCrop()
                        .into(mIv);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        new HttpRequest().getClassify(context, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                // An answer that comes after the view is gone has nothing to show on.
                if (getView() == null) {
                    return;
                }
                ClassifyBean cb = (ClassifyBean) result;
                // A null list leaves the tabs, grid and image untouched.
                data = cb.getData();
                if (null != data) {
                    tabAdapter = new MyTabAdapter(data, context);
                    tablayout.setTabAdapter(tabAdapter);
                    // The grid and image for position 0 are filled here directly, which matches
                    // ParentPosition's starting value of 0.
                    mAdapter.setList(data.get(0).getChildlist());
                    Glide.with((Context) context)
                            .load(data.get(0).getWapImageUrl())
                            .placeholder(R.drawable.default_image)
                            .error(R.drawable.default_image)
                            .crossFade()
                            .centerCrop()
                            .into(mIv);
                }
            }

            @Override
            public void onFailure(String str) {

            }
        }, ClassifyBean.class);
    }
}
