/*
 * Reopens an existing order for confirmation. initData fetches the order by id and fills the
 * address, receiver, quantity, total price and product list. It copies the address id, total and
 * product ids into a ConfirmOrder. The address can be replaced through AddressManagerActivity,
 * whose result is handled in onActivityResult. Submitting requires a non-empty remark, sends the
 * ConfirmOrder, and opens OrderPayActivity with the returned order id and total.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.OrderConfirmAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ConfirmOrder;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.customlayoutmanager.FullyLinearLayoutManager;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultData;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.widget.NumberAddSubView;

import java.text.DecimalFormat;
import java.util.List;

public class OtherOrderConfirmActivity extends BaseActivity{

    private TextView mDefaultAdress;
    private NumberAddSubView mNumControl;
    private TextView mPrice;
    private TextView mSumPrice;
    private OrderConfirmAdapter adapter;
    private LinearLayout mAddAdress;
    private LinearLayout mCurrentAdress;
    private String userId;
    /**
     * Built up in initData and onActivityResult and sent as-is on submit; its totalPrice is a
     * formatted string, not a number.
     */
    private ConfirmOrder confirmOrder;
    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mRemark;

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
        mNumControl = (NumberAddSubView) findViewById(R.id.num_control);
        mPrice = (TextView) findViewById(R.id.price);
        mSumPrice = (TextView) findViewById(R.id.sum_price);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(1));
        // The list does not take part in nested scrolling, and the full-height layout manager
        // gives it its whole height.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new OrderConfirmAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

        userId = App.getGlobalUserInfo().getId();
        confirmOrder = new ConfirmOrder();
        confirmOrder.setUserId(userId);

        String orderId = getIntent().getStringExtra("orderId");

        // Every view update and every ConfirmOrder field except userId is set only in this
        // callback, so submitting before it returns sends an order with no address, total or ids.
        InterfaceManager.getInstance(this).orderDetail(orderId, userId, order -> {

            String defaultAdress = order.getReceiverAddress();
            // The receiver id is copied even when the address text is empty, in which case the
            // add-address row is shown instead.
            confirmOrder.setAddressId(order.getReceiverId());

            if (StringUtils.IsNotEmpty(defaultAdress)) {
                mDefaultAdress.setText(defaultAdress);
                mAddAdress.setVisibility(View.GONE);
                mCurrentAdress.setVisibility(View.VISIBLE);
            } else {
                mAddAdress.setVisibility(View.VISIBLE);
                mCurrentAdress.setVisibility(View.GONE);
            }

            String userName = order.getReceiverName();

            if (StringUtils.isNotEmpty(userName)) {
                mUserName.setText(userName);
            }

            String userPhone = order.getReceiverPhone();

            if (StringUtils.IsNotEmpty(userPhone)) {
                mUserPhone.setText(userPhone);
            }

            mNumControl.setValue(order.getAllNum());

            double totalPrice = order.getPayPrice();
            // The pattern always shows two decimals and at least one integer digit, so 5 becomes
            // "0.05".
            DecimalFormat df = new DecimalFormat("######0.00");
            // payPrice is divided by 100 for the shown and submitted total: 12345 becomes "123.45".
            confirmOrder.setTotalPrice(df.format(totalPrice / 100));

            // The same formatted total feeds the single price line and the coloured HTML total
            // line.
            String price = "<font color='#999999'>合计 </font><font color='#fe4070'>¥ " + confirmOrder.getTotalPrice() + "</font>";
            mPrice.setText("¥ " + confirmOrder.getTotalPrice());
            mSumPrice.setText(Html.fromHtml(price));

            List<Product> products = order.getProducts();

            adapter.setProducts(products);

            // ids are joined as "id_soldNum_standardDataId", comma separated
            StringBuilder sb = new StringBuilder();
            for (Product product : products) {
                sb.append(",").append(product.getId()).append("_").append(product.getSoldNum())
                        .append("_").append(product.getStandardDataId());
            }
            // Removes the leading comma: products (7, 2, 3) and (9, 1, 5) build ",7_2_3,9_1_5",
            // which becomes "7_2_3,9_1_5"; an empty product list leaves nothing to delete and
            // deleteCharAt throws.
            sb.deleteCharAt(0);
            confirmOrder.setIds(sb.toString());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request 1 comes from the current_adress click; only result code 2 carries the
                // address, and any other result leaves the loaded address in place.
                if (resultCode == 2) {
                    String addressId = data.getStringExtra("addressId");
                    String address = data.getStringExtra("address");
                    String userName = data.getStringExtra("name");
                    String userPhone = data.getStringExtra("phone");
                    confirmOrder.setAddressId(addressId);
                    mDefaultAdress.setText(address);
                    mUserName.setText(userName);
                    mUserPhone.setText(userPhone);
                }
                break;
            default:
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
            case R.id.current_adress:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("from", "from_order_confirm");
                startActivityForResult(intent, 1);
                break;
            case R.id.add_adress:
                // Started without a request code, so an address added there is not shown here when
                // the user returns.
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            case R.id.submit_order:

                String remarkStr = mRemark.getText().toString().trim();
                // A blank remark, after trimming, blocks submission.
                if (StringUtils.IsEmpty(remarkStr)) {
                    showToast("买家留言不能为空");
                } else {
                    confirmOrder.setRemark(remarkStr);
                    confirmOrder.setUserId(userId);
                    InterfaceManager.getInstance(this).add(confirmOrder, new ResultData<String>() {
                        @Override
                        public void setData(String str) {
                            // No "time" extra is passed, so OrderPayActivity starts a fresh
                            // 30-minute countdown for the new order id.
                            Intent payIntent = new Intent(OtherOrderConfirmActivity.this, OrderPayActivity.class);
                            payIntent.putExtra("orderId", str);
                            payIntent.putExtra("totalPrice", confirmOrder.getTotalPrice());
                            startActivity(payIntent);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
