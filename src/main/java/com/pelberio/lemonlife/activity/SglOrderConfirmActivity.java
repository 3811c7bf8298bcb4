/*
 * Confirms a buy-now order for a single product passed in the intent. initData reads the product's
 * soldNum as the purchase limit, then reuses that field as the chosen quantity, starting at 1. The
 * quantity control then rewrites that field and the two price labels. loadAddress fills the
 * address card from the user's default address and stores its id in the ConfirmOrder, which also
 * holds the product and standard ids; onActivityResult replaces or reloads the address. Submitting
 * needs a non-empty remark, posts a normal or time-limited order, and on success opens
 * OrderPayActivity with the order id and total.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.OrderConfirmAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Address;
import com.pelberio.lemonlife.bean.ConfirmOrder;
import com.pelberio.lemonlife.bean.OrderEntity;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.customlayoutmanager.FullyLinearLayoutManager;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultDatas;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.widget.NumberAddSubView;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即购买，订单列表
 *
 */
public class SglOrderConfirmActivity extends BaseActivity {

    private TextView mDefaultAdress;
    private TextView mUserName;
    private TextView mUserPhone;
    private LinearLayout mAddAdress;
    private LinearLayout mCurrentAdress;
    private NumberAddSubView mNumControl;
    private OrderConfirmAdapter adapter;
    /**
     * Collects the ids sent on submit: product and standard ids from initData, and the address id
     * from loadAddress or onActivityResult.
     */
    private ConfirmOrder order;
    private TextView mRemark;
    private TextView price;
    private TextView sumPrice;
    /**
     * Unit price in yuan, used only for the opening labels.
     */
    private double mPrice;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView() {
        super.initView();
        mDefaultAdress = (TextView) findViewById(R.id.default_adress);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserPhone = (TextView) findViewById(R.id.user_phone);
        mAddAdress = (LinearLayout) findViewById(R.id.add_adress);
        mCurrentAdress = (LinearLayout) findViewById(R.id.current_adress);
        mRemark = (TextView) findViewById(R.id.remark);
        price = (TextView) findViewById(R.id.price);
        sumPrice = (TextView) findViewById(R.id.sum_price);
        mNumControl = (NumberAddSubView) findViewById(R.id.num_control);
        // Add and subtract do the same work: value is the new quantity from the control, stored on
        // the single adapter item and multiplied into both labels.
        mNumControl.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
            @Override
            public void onButtonAddClick(View view, int value) {
                Product product = adapter.getProducts().get(0);
                product.setSoldNum(value);
                adapter.setProduct(product);
                // Both totals show quantity times unit price, reckoned in cents. For example, 3 × 39.90
                // gives 119.7.
                price.setText("￥" + value * product.getPrice() / 100);
                sumPrice.setText("￥" + value * product.getPrice() / 100);
            }

            @Override
            public void onButtonSubClick(View view, int value) {
                Product product = adapter.getProducts().get(0);
                product.setSoldNum(value);
                adapter.setProduct(product);
                price.setText("￥" + value * product.getPrice() / 100);
                sumPrice.setText("￥" + value * product.getPrice() / 100);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(1));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new OrderConfirmAdapter(this);
        recyclerView.setAdapter(adapter);
        order = new ConfirmOrder();
    }

    @Override
    protected void initData() {
        super.initData();
        product = (Product) getIntent().getSerializableExtra("product");
        // 允许用户购买的商品地最大值
        mNumControl.setMaxValue(product.getSoldNum());
        List<Product> products = new ArrayList<>();
        product.setSoldNum(1);
        products.add(product);
        adapter.setProducts(products);
        // Dividing by 100.0 turns cents into a decimal yuan value; for example, 3990 shows as
        // ￥39.9.
        mPrice = product.getPrice()/100.0;
        price.setText("￥" + mPrice);
        sumPrice.setText("￥" + mPrice);
        order.setProductId(product.getId());
        order.setStandardDataId(product.getStandardDataId());
        // Assumes a logged-in user, since getGlobalUserInfo is used here without a null check.
        userId = App.getGlobalUserInfo().getId();
        loadAddress();
    }

    private void loadAddress() {
        InterfaceManager.getInstance(this).getAddress(userId, new ResultDatas<Address>() {
            @Override
            public void setData(List<Address> addresses) {
                // An empty list shows the add-address row instead of the address card.
                if (addresses.size() == 0) {
                    mAddAdress.setVisibility(View.VISIBLE);
                    mCurrentAdress.setVisibility(View.GONE);
                } else {
                    mAddAdress.setVisibility(View.GONE);
                    mCurrentAdress.setVisibility(View.VISIBLE);
                    // Every address marked "Y" is applied in turn, so with several the last one
                    // wins. With none, the card is shown with its layout text and no address id is
                    // set on the order.
                    for (Address address : addresses) {
                        if (address.getDefault().equals("Y")) {
                            mDefaultAdress.setText(address.getAddress());
                            mUserName.setText(address.getName());
                            mUserPhone.setText(address.getPhone());
                            order.setAddressId(address.getId());
                        }
                    }
                }
            }
        });



    }

    /**
     * Product from the intent; submit reads its timeLimitId, and both submit callbacks read its
     * price.
     */
    private Product product;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the address manager, opened from the address card. Only result code 2
        // carries a chosen address, whose extras replace the card and the order's address id; any
        // other code leaves both unchanged.
        switch (requestCode) {
            case 1:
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
            default:
                break;
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.add_adress:
                intent = new Intent(this, AddAddressActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.current_adress:
                intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("from", "from_order_confirm");
                startActivityForResult(intent, 1);
                break;
            case R.id.submit_order:
                // Quantity is read from the control at submit time and kept for the total passed
                // to the payment screen.
                final int value = mNumControl.getValue();
                String content = mRemark.getText().toString().trim();
                // A blank or whitespace-only remark stops the submit with a toast, before any
                // request is sent.
                if (StringUtils.IsEmpty(content)) {
                    showToast("买家留言不能为空");
                    return;
                }
                //普通订单
                if (product.getTimeLimitId() == null) {
                    new HttpRequest().addOrder(this, userId,
                            order.getProductId() + "_" + value + "_" + order.getStandardDataId(),
                            order.getAddressId(), content, new OkGoHttp.OnNetResultListener1<Object>() {
                                @Override
                                public void onFailure(String result) {

                                }

                                @Override
                                public void onSuccessful(Object result) {
                                    OrderEntity entity = (OrderEntity) result;
                                    // Only a response with data moves on; a failure or a response
                                    // with no data leaves the user on this screen.
                                    if (entity.getData() != null){
                                        Intent intent = new Intent(SglOrderConfirmActivity.this, OrderPayActivity.class);
                                        // The normal order passes payNo as well as orderId; the
                                        // time-limited branch below passes no payNo.
                                        intent.putExtra("payNo", entity.getData().getPayNo());
                                        intent.putExtra("orderId", entity.getData().getId());
                                        // The total is computed again from the quantity and the
                                        // price in cents, as in the quantity listener, and is sent
                                        // as a string.
                                        intent.putExtra("totalPrice", value * product.getPrice() / 100 + "");
                                        startActivity(intent);
                                    }
                                }
                            }, OrderEntity.class);

                } else {
                    //限时购订单
                    new HttpRequest().addTimeLimitOrder(this,userId,
                            product.getTimeLimitId(),
                            order.getProductId() + "_" + value + "_" + order.getStandardDataId(),
                            order.getAddressId(), content, new OkGoHttp.OnNetResultListener1<Object>() {
                                @Override
                                public void onFailure(String result) {

                                }

                                @Override
                                public void onSuccessful(Object result) {
                                    OrderEntity entity = (OrderEntity) result;
                                    if (entity.getData() != null){
                                        Intent intent = new Intent(SglOrderConfirmActivity.this, OrderPayActivity.class);
                                        intent.putExtra("orderId", entity.getData().getId());
                                        intent.putExtra("totalPrice", value * product.getPrice() / 100 + "");
                                        startActivity(intent);
                                    }
                                }
                            }, OrderEntity.class);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }
}
