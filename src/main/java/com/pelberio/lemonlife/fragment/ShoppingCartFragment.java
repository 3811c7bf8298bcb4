/*
 * Shows the shopping cart list and, when the cart is empty, a grid of recommended products, with a
 * bottom bar for select-all, the total and checkout. initView builds both lists and their
 * adapters. refData then loads the cart and the recommendations from the server and picks the data
 * or no-data layout from the reply. The tag on complate_edit switches between checkout mode and
 * delete mode, and onClick routes the order, delete and mode buttons. cartModels holds the loaded
 * cart: refData replaces it, delCart removes checked rows from it, and checkout does nothing while
 * it is empty.
 */
package com.pelberio.lemonlife.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.GridLayoutItemDecoration;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.MulOrderConfirmActivity;
import com.pelberio.lemonlife.activity.ProductDetailsActivity;
import com.pelberio.lemonlife.adapter.CartAdapter;
import com.pelberio.lemonlife.adapter.RecommendAdapter;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.bean.CarEntity;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.customlayoutmanager.FullyGridLayoutManager;
import com.pelberio.lemonlife.customlayoutmanager.FullyLinearLayoutManager;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车界面的fragment
 */

public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener {

    Unbinder unbinder;

    /**
     * Tag values for mComplateEdit: EDIT means the bar is in checkout mode and a tap enters delete
     * mode; COMPLATE means delete mode is on and a tap leaves it.
     */
    private static final int ACTIVON_EDIT = 1;
    private static final int ACTIVON_COMPLATE = 2;
    private LinearLayout bottom_layout;
    private LinearLayout nodata_layout;
    private LinearLayout data_layout;
    private LinearLayout tuijianLayout;
    private TextView mComplateEdit;
    private TextView mTotalPrice;
    private TextView mTotal;
    private Button mBtnOrder;
    private Button mBtnDel;
    private CheckBox mCheckBox;
    private RecyclerView mRecyclerView;
    private CartAdapter adapter;
    private String userId;
    /**
     * Cart rows from the last load; delCart removes rows from this list and the checkout guard in
     * onClick reads it.
     */
    private List<CarEntity.DataBean.ResultListBean> cartModels = new ArrayList<>();

    private RecommendAdapter recommendAdapter;
    private RecyclerView youMayAlsoLike;


    /**
     * Returns to checkout mode: restores the total and order button, hides delete, checks every
     * row and recomputes the total so the bar matches the new selection.
     */
    private void hideDelControl() {
        mComplateEdit.setTag(ACTIVON_EDIT);
        mComplateEdit.setText("编辑");
        mTotalPrice.setVisibility(View.VISIBLE);
        mBtnOrder.setVisibility(View.VISIBLE);
        mTotal.setVisibility(View.VISIBLE);
        mBtnDel.setVisibility(View.GONE);
        adapter.checkAllNone(true);
        adapter.showTotalPrice();
        mCheckBox.setChecked(true);
    }

    /**
     * Enters delete mode: hides the total and order button, shows delete, and unchecks every row
     * so only rows the user then picks are deleted.
     */
    private void showDelControl() {
        mComplateEdit.setTag(ACTIVON_COMPLATE);
        mComplateEdit.setText("完成");
        mTotalPrice.setVisibility(View.GONE);
        mBtnOrder.setVisibility(View.GONE);
        mTotal.setVisibility(View.GONE);
        mBtnDel.setVisibility(View.VISIBLE);
        adapter.checkAllNone(false);
        mCheckBox.setChecked(false);
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_shoppingcart);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        bottom_layout = rootView.findViewById(R.id.data_layout);
        nodata_layout = rootView.findViewById(R.id.nodata_layout);
        data_layout = rootView.findViewById(R.id.data_layout);
        tuijianLayout = rootView.findViewById(R.id.layout);

        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scrollview);

        mCheckBox = rootView.findViewById(R.id.total_checkBox);
        mTotal = rootView.findViewById(R.id.tv_total);
        mTotalPrice = rootView.findViewById(R.id.total_price);
        mBtnOrder = rootView.findViewById(R.id.btn_order);
        mBtnOrder.setOnClickListener(this);
        mBtnDel = rootView.findViewById(R.id.btn_del);
        mBtnDel.setOnClickListener(this);
        mComplateEdit = rootView.findViewById(R.id.complate_edit);
        mComplateEdit.setOnClickListener(this);
        mComplateEdit.setTag(ACTIVON_EDIT);

        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearLayoutItemDecoration(1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the outer NestedScrollView scrolls the cart and
        // recommendation lists together as one page.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new CartAdapter(getActivity(), mCheckBox, mTotalPrice, mBtnOrder);
        mRecyclerView.setAdapter(adapter);

        youMayAlsoLike = rootView.findViewById(R.id.you_may_also_like);
        //  推荐商品列表
        youMayAlsoLike.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        youMayAlsoLike.addItemDecoration(new GridLayoutItemDecoration(5));
        youMayAlsoLike.setItemAnimator(new DefaultItemAnimator());
        youMayAlsoLike.setNestedScrollingEnabled(false);
        recommendAdapter = new RecommendAdapter(getActivity());
        youMayAlsoLike.setAdapter(recommendAdapter);

        // Tapping a recommendation opens its detail page, passing the name, id and collected flag
        // of the product at the tapped position in the adapter's current list.
        recommendAdapter.setOnItemClickListener((itemView, position) -> {
            ProductEntity.DataBean.ResultListBean resultListBean = recommendAdapter.getProducts().get(position);
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("title", resultListBean.getName());
            intent.putExtra("id", resultListBean.getId());
            intent.putExtra("collected", resultListBean.getIsCollected());
            startActivity(intent);
        });


        // Both lists are made non-focusable so they do not take focus inside the scroll view.
        mRecyclerView.setFocusable(false);
        youMayAlsoLike.setFocusable(false);
        nestedScrollView.scrollTo(0, 20);
    }


    /**
     * Removes every checked row locally, then asks the server to delete the same ids as one
     * comma-separated string. Example: checked ids 3 and 7 build "3,7,", and the trailing comma is
     * dropped to send "3,7". With an empty cart or no checked rows it returns without a request.
     */
    public void delCart() {

        StringBuilder delStr = new StringBuilder();
        if (cartModels != null && cartModels.size() > 0) {
            // 1.先删除集合中的数据
            Iterator<CarEntity.DataBean.ResultListBean> it = cartModels.iterator();
            // Removal goes through the iterator so the list can shrink inside the loop without a
            // ConcurrentModificationException.
            while (it.hasNext()) {
                CarEntity.DataBean.ResultListBean business = it.next();
                if (business.isChecked()) {
                    // The index is read before removal, so notifyItemRemoved gets the row's
                    // position at that moment.
                    int position = cartModels.indexOf(business);
                    // 1.1 如果业务实体类被选中，需要从集合中做删除工作。
                    it.remove();
                    // 1.2 从adapter中删除数据
                    adapter.notifyItemRemoved(position);
                    delStr.append(business.getId()).append(",");
                }
            }
            // 没有选中的商品时不调用接口
            if (delStr.length() == 0) {
                return;
            }
            // 2.调用接口，删除
            delStr.deleteCharAt(delStr.length() - 1);
            // Assumes the global user info is set when deleting.
            String userID = App.getGlobalUserInfo().getId();
            // On reply the list is redrawn, then refData reloads the cart from the server so the
            // screen shows what the server kept, and the server's result text is toasted.
            InterfaceManager.getInstance(mContext).removeCart(delStr.toString(), userID, result -> {
                adapter.notifyDataSetChanged();
                refData();
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            });
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_del:
                delCart();
                break;
            // 去结算
            case R.id.btn_order:
                // cartModels is empty until refData's reply arrives, so checkout cannot start
                // before the cart has loaded.
                if (cartModels == null || cartModels.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), MulOrderConfirmActivity.class);
                // Checked state is read from the adapter's rows, not from cartModels.
                List<CarEntity.DataBean.ResultListBean> carModels = adapter.getCarts();
                StringBuilder idStr = new StringBuilder();
                // Each id is prefixed with a comma, and the first comma is removed afterwards: ids
                // 3 and 7 give ",3,7" and then "3,7". With nothing checked, no screen opens.
                for (CarEntity.DataBean.ResultListBean cartModel : carModels) {
                    if (cartModel.isChecked())
                        idStr.append(",").append(cartModel.getId());
                }
                if (idStr.length() == 0) {
                    return;
                }
                idStr.deleteCharAt(0);
                // The total is passed as the displayed text rather than as a number computed here.
                String totalPrice = mTotalPrice.getText().toString();

                intent.putExtra("ids", idStr.toString());
                intent.putExtra("totalPrice", totalPrice);
                startActivity(intent);
                break;
            case R.id.complate_edit:
                // The tag, set in initView and switched by the two mode methods, tells which mode
                // is active.
                int tag = (Integer) v.getTag();
                if (ACTIVON_EDIT == tag) {
                    showDelControl();
                } else if (ACTIVON_COMPLATE == tag) {
                    hideDelControl();
                }
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from BaseFragment. ButterKnife then binds the @OnClick handler for
        // btn_look_up and returns an Unbinder that onDestroyView releases.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife click binding so the destroyed view no longer calls back into
        // this fragment.
        unbinder.unbind();
    }

    /**
     * Opens category browsing; it casts the host activity, so this fragment must be hosted by
     * MainActivity.
     */
    @OnClick(R.id.btn_look_up)
    public void onViewClicked() {
        ((MainActivity) getActivity()).toCategory();
    }

    /**
     * 初始化数据
     */
    public void refData() {

        // Without user info, both requests go out with an empty id.
        userId = App.getGlobalUserInfo() == null ? "" : App.getGlobalUserInfo().getId();

        // Cleared before the requests so checkout and delete do nothing until the new cart
        // arrives.
        cartModels = new ArrayList<>();
        // The cart and recommendation requests run independently; a failure is ignored and leaves
        // the current views unchanged.
        new HttpRequest().getCarList(mContext, userId, new OkGoHttp.OnNetResultListener1() {
                    @Override
                    public void onSuccessful(Object t) {
                        CarEntity carListBean = (CarEntity) t;
                        // Only a missing data block or list leads to the empty view; a present but
                        // empty list takes the data branch. Either way the adapter gets
                        // cartModels, which stays the empty list from refData's start when nothing
                        // came back.
                        if (carListBean.getData() != null && carListBean.getData().getResultList() != null) {
                            // 展示购物车业务实体类
                            cartModels = carListBean.getData().getResultList();
                            setContentViewForData();
                        } else {
                            setContentViewForNoData();
                        }
                        adapter.setCarts(cartModels);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                },
                CarEntity.class
        );
        new HttpRequest().getRecommend(mContext, userId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                ProductEntity entity = (ProductEntity) result;
                // The grid's products are replaced only when the reply carries a list; otherwise
                // the previous products stay.
                if (entity.getData() != null && entity.getData().getResultList() != null) {
                    recommendAdapter.setProducts(entity.getData().getResultList());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        }, ProductEntity.class);
    }

    /**
     * 当数据不为空时候应该显示的界面
     */
    public void setContentViewForData() {
        data_layout.setVisibility(View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        nodata_layout.setVisibility(View.GONE);
        youMayAlsoLike.setVisibility(View.GONE);
        tuijianLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 当数据为空时候应该显示的界面
     */
    public void setContentViewForNoData() {
        data_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.GONE);
        nodata_layout.setVisibility(View.VISIBLE);
        youMayAlsoLike.setVisibility(View.VISIBLE);
        tuijianLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        mTotalPrice.setText("¥0.00");
        mBtnOrder.setText("去结算(0)");
        mCheckBox.setChecked(false);
    }


}
