/*
 * Shows one order's details and offers the actions allowed in its current state. The order id
 * comes from the starting intent in initData. Every onResume fetches the order again through
 * InterfaceManager, fills the receiver, invoice, price, number, time and product views, and shows
 * one action layout picked from the order state. onOrderClick handles the action buttons: cancel,
 * confirm receipt and delete ask for confirmation, call the server and close the screen. Pay,
 * logistics, evaluate and other open further screens, and pay and logistics use data kept from the
 * last fetch, so they depend on onResume's request having returned.
 */
package com.pelberio.lemonlife.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.OrderConfirmAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.customlayoutmanager.FullyLinearLayoutManager;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultData;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.DateUtil;
import com.pelberio.lemonlife.util.StringUtils;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * 订单详情
 */
public class MineOrderDetailActivity extends BaseActivity  {

    /**
     * Holds the order's product rows; refilled with the products of each fetched order.
     */
    private OrderConfirmAdapter adapter;
    /**
     * The confirmation dialog last opened by onOrderClick; each server callback dismisses
     * whichever dialog this field holds when the callback runs.
     */
    private AlertDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {
        super.initView();

        //商品列表适配器
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new OrderConfirmAdapter(this);
        recyclerView.setAdapter(adapter);

        mReceiverAddress = (TextView) findViewById(R.id.receiver_address);//地址
        mReceiverName = (TextView) findViewById(R.id.receiver_name);//收货人
        mReceiverPhone = (TextView) findViewById(R.id.receiver_phone);//手机号

        mInvoiceTypeName = (TextView) findViewById(R.id.invoice_type_name);//发票类型
        mInvoiceUser = (TextView) findViewById(R.id.invoice_user);//收票人
        mInvoiceName = (TextView) findViewById(R.id.invoice_name);//发票抬头
        mInvoiceNumber = (TextView) findViewById(R.id.invoice_number);//纳税识别号

        mPayPrice = (TextView) findViewById(R.id.pay_price);//付款

        mOrderNumber = (TextView) findViewById(R.id.order_number);//订单编号
        mOrderCreateTime = (TextView) findViewById(R.id.order_create_time);//订单提交时间

        //订单状态布局
        mPaymentPending = (LinearLayout) findViewById(R.id.payment_pending);//待付款布局
        mAwaitingDelivery = (LinearLayout) findViewById(R.id.awaiting_delivery);//待发货布局
        mForTheGoods = (LinearLayout) findViewById(R.id.for_the_goods);//待收货布局
        mToEvaluate = (LinearLayout) findViewById(R.id.to_evaluate);//待评价布局
        mOrderFailed = (LinearLayout) findViewById(R.id.order_failed);//交易失败/完成布局
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // orderId is read once per creation and used by every request and every screen started
        // from here.
        orderId = intent.getStringExtra("orderId");
    }

    private String orderId;
    private LinearLayout mPaymentPending,mAwaitingDelivery,mForTheGoods,mToEvaluate,mOrderFailed;
    private TextView mReceiverAddress,mReceiverName,mReceiverPhone;
    private TextView mInvoiceTypeName,mInvoiceUser,mInvoiceName,mInvoiceNumber;
    private TextView mPayPrice;
    private TextView mOrderNumber,mOrderCreateTime;
    /**
     * createTime and price are copied from the fetched order in onResume and read by the pay
     * button; until the first fetch returns they keep their default of 0.
     */
    private long createTime;
    /**
     * price is in hundredths of the displayed unit, so 12345 is shown and passed on as 123.45.
     */
    private double price;
    /**
     * The last fetched order; the logistics buttons read its delivery company, waybill number and
     * delivery code, so they need a completed fetch.
     */
    private Order mOrder;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Only the back button is handled here; order actions go through onOrderClick.
            case R.id.iv_back: // 返回按钮
                this.finish();
                break;
        }
    }

    /**
     * Cancel, confirm receipt and delete each open a confirmation dialog; on confirm the request
     * runs, and its callback shows the returned message, dismisses the dialog and finishes the
     * screen. The other buttons only start another screen with data from this order.
     */
    public void onOrderClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            case R.id.cancel: // 取消按钮
                alertDialog = showConfirmDialog(MineOrderDetailActivity.this, "确认取消订单?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State "-2" is one of the two values that initViewByState maps to the
                        // failed or finished layout.
                        InterfaceManager.getInstance(MineOrderDetailActivity.this).updateOrderState(orderId, "-2", new ResultData<String>() {
                            @Override
                            public void setData(String result) {
                                showMessage(result);
                                alertDialog.dismiss();
                                finish();
                            }
                        });
                    }
                });

                break;
            case R.id.pay: //付款 按钮
                intent = new Intent(MineOrderDetailActivity.this, OrderPayActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("time", createTime);
                DecimalFormat  df = new DecimalFormat("######0.00");
                // Converts hundredths to a two-decimal string: price 12345 gives "123.45", and
                // price 5 gives "0.05" because the pattern keeps at least one integer digit.
                intent.putExtra("totalPrice", df.format(price/100));
                startActivity(intent);
                break;
            // Both receipt buttons share one handler that sets state "8", the state that
            // initViewByState maps to the evaluate layout.
            case R.id.received_await_deliver: // 确认收货
            case R.id.received_for_goods:
                alertDialog = showConfirmDialog(MineOrderDetailActivity.this, "确认收货?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InterfaceManager.getInstance(MineOrderDetailActivity.this).updateOrderState(orderId, "8", new ResultData<String>() {
                            @Override
                            public void setData(String result) {
                                showMessage(result);
                                alertDialog.dismiss();
                                finish();
                            }
                        });
                    }
                });
                break;
            case R.id.delete: //删除按钮
                alertDialog = showConfirmDialog(MineOrderDetailActivity.this, "确认删除订单?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete uses its own request rather than a state change, but finishes the
                        // screen the same way on callback.
                        InterfaceManager.getInstance(MineOrderDetailActivity.this).deleteByOrderId(orderId, new ResultData<String>() {
                            @Override
                            public void setData(String result) {
                                showMessage(result);
                                alertDialog.dismiss();
                                finish();
                            }
                        });
                    }
                });
                break;
            case R.id.logistics_to_evaluate: // 查看物流
            case R.id.logistics_for_goods: // 查看物流
                // Both logistics buttons pass the carrier name, waybill number and carrier code
                // taken from mOrder.
                intent = new Intent(MineOrderDetailActivity.this, CheckLogisticsActivity.class);
                intent.putExtra("name", mOrder.getDeliveryCompany());
                intent.putExtra("number", mOrder.getWaybillNo());
                intent.putExtra("code", mOrder.getDeliveryCode());
                startActivity(intent);
                break;
            case R.id.evaluate: // 评价
                intent = new Intent(MineOrderDetailActivity.this, EvaluationActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.other:
                intent = new Intent(MineOrderDetailActivity.this, OtherOrderConfirmActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on each resume means that coming back from the pay or evaluate screen reloads
        // the order and picks the state layout again.
        final String userId = App.getGlobalUserInfo().getId();
        AlertUtils.showProgressDialog(this);
        InterfaceManager.getInstance(this).orderDetail(orderId, userId, new ResultData<Order>() {
            @Override
            public void setData(Order order) {
                mOrder = order;
                String orderState = order.getOrderState();
                // With an empty state no layout visibility is changed.
                if (StringUtils.isNotEmpty(orderState)) {
                    initViewByState(orderState);
                }

                //地址 收货人 手机号
                String cityArea = order.getReceiverCityArea();
                String address = order.getReceiverAddress();
                // The address joins area and street with a space when both exist, falls back to
                // whichever one is present, and leaves the view untouched when neither is.
                if (StringUtils.IsNotEmpty(cityArea) && StringUtils.IsNotEmpty(address)) {
                    mReceiverAddress.setText(cityArea + " " + address);
                } else if (StringUtils.IsNotEmpty(address)) {
                    mReceiverAddress.setText(address);
                } else if (StringUtils.IsNotEmpty(cityArea)) {
                    mReceiverAddress.setText(cityArea);
                }
                // 订单生成时间
                createTime = order.getOrderCreateTime();

                //收货人
                String receiverName = order.getReceiverName();
                mReceiverName.setText(StringUtils.IsNotEmpty(receiverName)?receiverName : "暂无描述");
                //手机号
                String receiverPhone = order.getReceiverPhone();
                mReceiverPhone.setText(StringUtils.IsNotEmpty(receiverPhone)?receiverPhone : "暂无描述");

                //发票类型
                String invoiceTypeName = order.getInvoiceTypeName();
                mInvoiceTypeName.setText(StringUtils.IsNotEmpty(invoiceTypeName) ? invoiceTypeName: "暂无描述");
                //收票人
                String invoiceUser = order.getReceiverName();
                mInvoiceUser.setText(StringUtils.IsNotEmpty(invoiceUser) ? invoiceUser: "暂无描述");
                //发票抬头
                String invoiceName = order.getInvoiceName();
                mInvoiceName.setText(StringUtils.IsNotEmpty(invoiceName) ? invoiceName: "暂无描述");
                //纳税识别号
                String invoiceNumber = order.getInvoiceNo();
                mInvoiceNumber.setText(StringUtils.IsNotEmpty(invoiceNumber) ? invoiceNumber: "暂无描述");
                //付款
                price = order.getPayPrice();
                DecimalFormat  df = new DecimalFormat("######0.00");
                // Same hundredths conversion as the pay button: 9900 is shown as "¥99.00".
                mPayPrice.setText("¥" + df.format(price/100));

                //订单编号
                mOrderNumber.setText(order.getOrderNo());
                //下单时间
                try {
                    // The create time is formatted as year-month-day hour:minute; on
                    // ParseException the view keeps its previous text.
                    String time = DateUtil.longToString(Long.valueOf(order.getOrderCreateTime()),"yyyy-MM-dd HH:mm");
                    mOrderCreateTime.setText(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //商品列表
                adapter.setProducts(order.getProducts());
                // The progress dialog shown before the request is dismissed only here, after the
                // product list is set.
                AlertUtils.dismissDialog();
            }
        });
    }

    /**
     * 根据订单状态显示对应的操作布局
     */
    private void initViewByState(String state) {
        // Each recognised state shows exactly one of the five action layouts and hides the rest:
        // "-1" pending payment, "1" and "2" awaiting delivery, "3" awaiting receipt, "8" to
        // evaluate, and "9" and "-2" failed or finished. Any other value leaves every visibility
        // as it was.
        if (StringUtils.IsNotEmpty(state)) {
            if (state.equals("-1")) {
                mPaymentPending.setVisibility(View.VISIBLE);
                mAwaitingDelivery.setVisibility(View.GONE);
                mForTheGoods.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);
                mOrderFailed.setVisibility(View.GONE);
            } else if (state.equals("2")) {
                mPaymentPending.setVisibility(View.GONE);
                mAwaitingDelivery.setVisibility(View.VISIBLE);
                mForTheGoods.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);
                mOrderFailed.setVisibility(View.GONE);
            } else if (state.equals("1")) {
                mPaymentPending.setVisibility(View.GONE);
                mAwaitingDelivery.setVisibility(View.VISIBLE);
                mForTheGoods.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);
                mOrderFailed.setVisibility(View.GONE);
            } else if (state.equals("3")) {
                mPaymentPending.setVisibility(View.GONE);
                mAwaitingDelivery.setVisibility(View.GONE);
                mForTheGoods.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.GONE);
                mOrderFailed.setVisibility(View.GONE);
            } else if (state.equals("8")) {
                mPaymentPending.setVisibility(View.GONE);
                mAwaitingDelivery.setVisibility(View.GONE);
                mForTheGoods.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.VISIBLE);
                mOrderFailed.setVisibility(View.GONE);
            } else if (state.equals("9")) {
                mPaymentPending.setVisibility(View.GONE);
                mAwaitingDelivery.setVisibility(View.GONE);
                mForTheGoods.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);
                mOrderFailed.setVisibility(View.VISIBLE);
            } else if (state.equals("-2")) {
                mPaymentPending.setVisibility(View.GONE);
                mAwaitingDelivery.setVisibility(View.GONE);
                mForTheGoods.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);
                mOrderFailed.setVisibility(View.VISIBLE);
            }
        }
    }

}
