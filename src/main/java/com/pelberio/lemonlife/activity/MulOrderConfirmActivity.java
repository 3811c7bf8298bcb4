/*
 * Confirms one order for several cart items. initData reads "ids" and "totalPrice" from the intent
 * and shows the total. It then loads the cart lines with getCarList and the user's addresses with
 * getAddress, filling one shared ConfirmOrder with the user, a product string and the default
 * address id. The address can be replaced through AddressManagerActivity (request 1, result 2) or
 * reloaded after AddAddressActivity (request 3). Submitting checks the remark, address and product
 * string, calls addOrder, and opens OrderPayActivity when the response carries order data.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.CartOrderConfirmAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Address;
import com.pelberio.lemonlife.bean.CarEntity;
import com.pelberio.lemonlife.bean.ConfirmOrder;
import com.pelberio.lemonlife.bean.OrderEntity;
import com.pelberio.lemonlife.customlayoutmanager.FullyLinearLayoutManager;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.widget.NumberAddSubView;

import java.util.List;

/**
 * 多个订单确认
 */
public class MulOrderConfirmActivity extends BaseActivity {

    private String userId;
    private CartOrderConfirmAdapter adapter;
    /**
     * Filled in by several callbacks; submit refuses to send while addressId or ids is still null.
     */
    private ConfirmOrder order;
    private LinearLayout mCurrentAdress, mAddAdress;
    private TextView mDefaultAdress, mUserName, mUserPhone, mRemark;
    private RelativeLayout mRlNumControl;
    private NumberAddSubView mNumControl;
    private TextView price, sum_price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mDefaultAdress = (TextView) findViewById(R.id.default_adress);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserPhone = (TextView) findViewById(R.id.user_phone);
        mAddAdress = (LinearLayout) findViewById(R.id.add_adress);
        mCurrentAdress = ((LinearLayout) findViewById(R.id.current_adress));
        mRemark = (TextView) findViewById(R.id.remark);
        mNumControl = (NumberAddSubView) findViewById(R.id.num_control);
        mRlNumControl = (RelativeLayout) findViewById(R.id.rl_num_control);

        // The quantity stepper is hidden; quantities come from each cart line instead.
        mRlNumControl.setVisibility(View.GONE);
        price = (TextView) findViewById(R.id.price);
        sum_price = (TextView) findViewById(R.id.sum_price);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(1));
        // With nested scrolling off, the list does not dispatch nested scroll events and moves
        // with the screen's scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CartOrderConfirmAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        order = new ConfirmOrder();
        userId = App.getGlobalUserInfo().getId();
        order.setUserId(userId);
        // "ids" is passed to getCarList unchanged; "totalPrice" is shown as given and is not
        // recomputed from the loaded lines.
        String ids = getIntent().getStringExtra("ids");
        String totalPrice = getIntent().getStringExtra("totalPrice");
        order.setTotalPrice(totalPrice);
        price.setText(totalPrice);
        // 合计金额高亮显示
        sum_price.setText(Html.fromHtml("合计" + "<font color='#fed219'>" + totalPrice + "</font>"));

        new HttpRequest().getCarList(this, userId, ids, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccessful(Object obj) {
                CarEntity carEntity = (CarEntity) obj;
                adapter.setProducts(carEntity.getData().getResultList());
                List<CarEntity.DataBean.ResultListBean> resultList = carEntity.getData().getResultList();
                // Example: lines (productId p1, num 2, standard s1) and (p2, 1, s2) build
                // ",p1_2_s1,p2_1_s2", and deleteCharAt removes the leading comma to give
                // "p1_2_s1,p2_1_s2".
                StringBuilder idList = new StringBuilder();
                for (CarEntity.DataBean.ResultListBean resultListBean : resultList) {
                    idList.append(",").append(resultListBean.getProductId())
                            .append("_").append(resultListBean.getProductNum())
                            .append("_").append(resultListBean.getStandardDataId());
                }
                idList.deleteCharAt(0);
                // ids is set only here, so submitting before the cart response arrives shows the
                // "not loaded" toast.
                order.setIds(idList.toString());
            }
        }, CarEntity.class);
        // Starts the address request without waiting for the cart request; their callbacks can
        // arrive in either order.
        loadAddress();
    }

    private void loadAddress() {
        InterfaceManager.getInstance(this).getAddress(userId, (list) -> {
            // An empty list shows the add-address row. Otherwise every address marked "Y"
            // overwrites the shown fields, so the last one marked wins; if none is marked,
            // addressId stays null.
            if (list.size() == 0) {
                mAddAdress.setVisibility(View.VISIBLE);
                mCurrentAdress.setVisibility(View.GONE);
            } else {
                mAddAdress.setVisibility(View.GONE);
                mCurrentAdress.setVisibility(View.VISIBLE);
                for (Address address : list) {
                    String isDefault = address.getDefault();
                    if (isDefault.equals("Y")) {
                        mDefaultAdress.setText(address.getAddress());
                        mUserName.setText(address.getName());
                        mUserPhone.setText(address.getPhone());
                        order.setAddressId(address.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Result 2 from the address manager carries the chosen address, and it replaces
                // both the shown text and order's addressId.
                if (resultCode == 2) {
                    String addressId = data.getStringExtra("addressId");
                    String address = data.getStringExtra("address");
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    order.setAddressId(addressId);
                    mDefaultAdress.setText(address);
                    mUserName.setText(name);
                    mUserPhone.setText(phone);
                }
                break;
            case 3:
                // Back from adding an address: the list is read again, so the new one is taken.
                loadAddress();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.current_adress: //展示 AddressManager
                Intent intent1 = new Intent(this, AddressManagerActivity.class);
                intent1.putExtra("from", "from_order_confirm");
                // Request code 1 is the one onActivityResult checks for result 2.
                startActivityForResult(intent1, 1);
                break;
            case R.id.add_adress: //新增地址
                Intent intent = new Intent(this, AddAddressActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.submit_order://提交订单
                // The remark is required: an empty or whitespace-only message stops submission.
                String message = mRemark.getText().toString().trim();
                if (StringUtils.IsEmpty(message)) {
                    showToast("买家留言不能为空");
                    return;
                }
                if (order.getAddressId() == null) {
                    showToast("请选择收货地址");
                    return;
                }
                if (order.getIds() == null) {
                    showToast("商品信息未加载");
                    return;
                }
                order.setRemark(message);
                order.setUserId(userId);
                // Sends the user, product string, address id and remark; the total price is not
                // part of this request.
                new HttpRequest().addOrder(this, userId, order.getIds(), order.getAddressId(), message,
                        new OkGoHttp.OnNetResultListener1() {
                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onSuccessful(Object obj) {
                                OrderEntity orderEntity = (OrderEntity) obj;
                                // The pay screen opens only when the response has data, and it
                                // receives the total shown in price, which is the intent's value.
                                if (orderEntity.getData() != null) {
                                    Intent intent = new Intent(MulOrderConfirmActivity.this, OrderPayActivity.class);
                                    intent.putExtra("orderId", orderEntity.getData().getId());
                                    intent.putExtra("payNo", orderEntity.getData().getPayNo());
                                    intent.putExtra("totalPrice", price.getText().toString());
                                    startActivity(intent);
                                }
                            }
                        },
                        OrderEntity.class);
                break;

        }
    }
}
