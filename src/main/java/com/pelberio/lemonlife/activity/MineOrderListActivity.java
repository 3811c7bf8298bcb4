/*
 * Shows the signed-in user's orders as a paged list, filtered by a state string that is chosen by
 * five radio buttons or by the "from" intent extra. refreshData sets page to 1 and replaces the
 * adapter contents. Load-more from XRefreshView appends the next page instead. Both paths build
 * their request with getUrl and parse it in getOrder, and they share the page and state fields.
 * Item buttons either change or delete an order through InterfaceManager and then reload, or open
 * another screen. onResume reloads every time the screen is shown again.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.MineOrderAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.OnHttpResultListener;
import com.pelberio.lemonlife.interFace.ResultData;
import com.pelberio.lemonlife.interFace.ResultDatas;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.HttpxUtils;
import com.pelberio.lemonlife.util.ToastUtils;
import com.pelberio.lemonlife.widget.view.XRefreshViewFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 我的订单
 */
public class MineOrderListActivity extends BaseActivity implements MineOrderAdapter.OnClickListener, MineOrderAdapter.OnItemClickListener {
    /**
     * Found by id in initViews so the "from" extra can toggle one of them; their clicks reach
     * onViewClicked through the ButterKnife binding.
     */
    private RadioButton order_rb1st, order_rb2nd, order_rb3rd, order_rb4th, order_rb5th;
    private RecyclerView mRecyclerView;
    private MineOrderAdapter adapter;
    private XRefreshView xRefreshView;
    @BindView(R.id.image)
    ImageView mImage;
    /**
     * Sent as the state query parameter: "" for all orders, or "-1", "1,2", "3" or "8" for the
     * other four tabs.
     */
    private String state = ""; //订单状态
    /**
     * Next page number to request: refreshData resets it to 1, and getOrder increments it after
     * each successful parse.
     */
    private int page = 1;
    /**
     * Read once in initViews and sent with every order request.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_orderlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        userId = App.getGlobalUserInfo().getId();
        order_rb1st = (RadioButton) findViewById(R.id.order_rb1st);
        order_rb2nd = (RadioButton) findViewById(R.id.order_rb2nd);
        order_rb3rd = (RadioButton) findViewById(R.id.order_rb3rd);
        order_rb4th = (RadioButton) findViewById(R.id.order_rb4th);
        order_rb5th = (RadioButton) findViewById(R.id.order_rb5th);

        // The "from" extra picks the starting tab. If it is absent or matches none of the five
        // values, no button is toggled and state keeps its initial "", so all orders are loaded.
        String from = getIntent().getStringExtra("from");
        // These checks are independent, but at most one can match because each compares against a
        // different constant.
        if ("mine_order".equals(from)) { //全部
            order_rb1st.toggle();
            state = "";
        }
        if ("order_pending_payment".equals(from)) {//待支付
            order_rb2nd.toggle();
            state = "-1";
        }
        if ("order_delivered".equals(from)) {//待收货
            order_rb3rd.toggle();
            state = "1,2";
        }
        if ("order_received".equals(from)) {     //待评价
            order_rb4th.toggle();
            state = "3";
        }
        if ("order_evaluated".equals(from)) {//已评价
            order_rb5th.toggle();
            state = "8";
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new LinearLayoutItemDecoration(10));
        adapter = new MineOrderAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnClickListener(this);
        mRecyclerView.setAdapter(adapter);

        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        // Only load-more is enabled; a fresh first page comes from refreshData (onResume, tab
        // clicks, item actions) rather than from pulling down.
        xRefreshView.setPullRefreshEnable(false); //禁止下拉刷新
        xRefreshView.setPullLoadEnable(true);
        // 设置是否自动加载更多
        xRefreshView.setAutoLoadMore(true);
        // Only onLoadMore does any work; the other callbacks are left empty because pull-down
        // refresh is disabled.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // getUrl reads page when it is called, so this fetches the page after the last
                // one loaded. addOrders then appends it instead of replacing the list.
                String url = getUrl(state, userId);
                getOrder(url, orders -> {
                    adapter.addOrders(orders);
                    xRefreshView.stopLoadMore();
                });
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        // The custom footer replaces the default load-more footer; stopLoadMore, called in
        // getOrder's failure and unsuccessful paths, ends its loading state.
        XRefreshViewFooter xRefreshViewFooter = new XRefreshViewFooter(this);
        xRefreshView.setCustomFooterView(xRefreshViewFooter);
        xRefreshView.setMoveForHorizontal(true);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back: //返回
                // Broadcasts the "mine_order_changed" action before finishing, so receivers
                // registered for it are notified when the user leaves this list.
                Intent intent = new Intent();
                intent.setAction("mine_order_changed");
                sendBroadcast(intent);
                finish();
                break;
        }
    }

    /**
     * Handles buttons inside a list item. Actions that change state reload from page 1 on success.
     * Refund, evaluate, repeat-order and logistics open another screen and rely on onResume to
     * reload on return.
     */
    @Override
    public void onClick(View view, Order order, int position) {
        String orderId = order.getOrderId();
        switch (view.getId()) {
            case R.id.cancel_order:
                // Sends "-2" as the new state. On the callback it shows the server message and
                // reloads page 1 of the current tab, so the changed order moves out of a filtered
                // tab.
                InterfaceManager.getInstance(this).updateOrderState(orderId, "-2", new ResultData<String>() {
                    @Override
                    public void setData(String message) {
                        showToast(message);
                        refreshData();
                    }
                }); //取消订单
                break;
            case R.id.delete_order://刪除订单
                // Same pattern as cancelling: show the returned message, then reload from page 1.
                InterfaceManager.getInstance(this).deleteByOrderId(orderId, new ResultData<String>() {
                    @Override
                    public void setData(String message) {
                        showToast(message);
                        refreshData();
                    }
                });
                break;
            case R.id.pay_immediate: //立即付款
                showToast("立即付款");
                break;
            case R.id.refunds_dfh://待发货的 申请退款
                // Both refund buttons open RefundActivity with only the order id.
                Intent intent1 = new Intent(this, RefundActivity.class);
                intent1.putExtra("orderId", orderId);
                startActivity(intent1);
                break;
            case R.id.refunds_dsh: //待收货的 申请退款
                Intent intent2 = new Intent(this, RefundActivity.class);
                intent2.putExtra("orderId", orderId);
                startActivity(intent2);
                break;
            case R.id.confirm_receipt_dfh: //确认收货
            case R.id.confirm_receipt_dsh:
                // Both confirm-receipt buttons send state "8" and then reload from page 1.
                InterfaceManager.getInstance(this).updateOrderState(orderId, "8", message -> {
                    showToast(message);
                    refreshData();
                });
                break;
            case R.id.evaluate: //去评价
                Intent intent = new Intent(this, EvaluationActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.more_order://再来一单
                Intent intent4 = new Intent(this, OtherOrderConfirmActivity.class);
                intent4.putExtra("orderId", orderId);
                startActivity(intent4);
                break;
            case R.id.check_logistics_dsh: //查看物流
            case R.id.check_logistics_dpj:
                // Company, waybill number and delivery code come from the fields that getOrder
                // parsed into this Order.
                Intent intent5 = new Intent(this, CheckLogisticsActivity.class);
                intent5.putExtra("name", order.getDeliveryCompany());
                intent5.putExtra("number", order.getWaybillNo());
                intent5.putExtra("code", order.getDeliveryCode());
                startActivity(intent5);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mImage and the tab click handlers; refreshData's callback uses mImage, and it
        // first runs from onResume, which Android calls after onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(View v, Order order, int position) {
        // The detail screen receives the order id and the raw state string as parsed from the list
        // response.
        String orderId = order.getOrderId();
        String orderState = order.getOrderState();
        Intent intent = new Intent(this, MineOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("state", orderState);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Runs on first display and again on return from any screen opened by the item buttons, so
        // changes made there appear in the list.
        refreshData();
    }

    /**
     * 刷新数据，从第一页重新加载
     */
    private void refreshData() {
        // Requests page 1; after a successful load getOrder leaves page at 2, so the next
        // load-more asks for page 2.
        page = 1;
        String url = getUrl(state, userId);
        getOrder(url, (list) -> {
            // An empty or null page hides the list and shows mImage. setOrders still receives the
            // list, so the adapter's old rows are replaced.
            if (list == null || list.isEmpty()) { //数据为空
                xRefreshView.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
            } else {//有数据
                xRefreshView.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.GONE);
            }
            adapter.setOrders(list);
        });
    }

    /**
     * Fetches one page and parses it into Order objects. The callback runs only when the response
     * has success true, and receives every entry of resultList with its products. page moves
     * on only after the callback returns.
     */
    private void getOrder(String url, ResultDatas<Order> resultDatas) {
        RequestParams params = new RequestParams(url);
        // The check only shows a toast; the request below is still made.
        if (!App.isNetworkConnected(this)) {
            ToastUtils.showLong(this, "网络未连接");
        }
        // This dialog is closed at the end of onSuccess on every path, including a JSON parse
        // error, and in onFailure.
        AlertUtils.showProgressDialog(this);
        HttpxUtils.getInstance().HttpxUtilsGet(params, new OnHttpResultListener() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean returns false when "success" is missing, so such a response takes
                    // the else branch.
                    boolean success = jsonObject.optBoolean("success");
                    String msg = jsonObject.optString("msg");
                    if (success) {
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        dataJson.optJSONObject("pageInfo");

                        JSONArray jsonArray = dataJson.optJSONArray("resultList");
                        List<Order> list = new ArrayList<>();
                        // One Order is built per resultList entry, in the server's order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            String orderId = jsonObject1.optString("orderId");
                            String orderNo = jsonObject1.optString("orderNo");
                            String orderState = jsonObject1.optString("orderState");
                            int allNum = jsonObject1.optInt("allNum");
                            // optDouble returns NaN when payPrice is missing or not numeric, and
                            // that value is boxed and stored as it is.
                            Double payPrice = jsonObject1.optDouble("payPrice");
                            Order order = new Order();
                            order.setOrderId(orderId);
                            order.setOrderNo(orderNo);
                            order.setOrderState(orderState);
                            order.setAllNum(allNum);
                            order.setPayPrice(payPrice);
                            order.setDeliveryCompany(jsonObject1.optString("deliveryCompany"));
                            order.setWaybillNo(jsonObject1.optString("waybillNo"));
                            order.setDeliveryCode(jsonObject1.optString("deliveryCode"));

                            JSONArray jsonArray1 = jsonObject1.optJSONArray("products");
                            // When "products" is missing or empty, setProducts is not called for
                            // this order.
                            if (jsonArray1 != null && jsonArray1.length() != 0) {
                                List<Product> productList = new ArrayList<>();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.optJSONObject(j);
                                    int buyNum = jsonObject2.optInt("buyNum");
                                    String id = jsonObject2.optString("productId");
                                    String productImage = jsonObject2.optString("productImage");
                                    String productName = jsonObject2.optString("productName");
                                    double productPrice = jsonObject2.optDouble("productPrice");
                                    String standardDataKey = jsonObject2.optString("standardDataKey");
                                    Product product = new Product();
                                    // buyNum is stored through setSoldNum, productId through setId
                                    // and standardDataKey through setStandard.
                                    product.setSoldNum(buyNum);
                                    product.setId(id);
                                    product.setProductImage(productImage);
                                    product.setName(productName);
                                    product.setPrice(productPrice);
                                    product.setStandard(standardDataKey);
                                    productList.add(product);
                                }
                                order.setProducts(productList);
                            }
                            list.add(order);
                        }
                        // The callback runs before page is incremented, so a getUrl call inside it
                        // would still see the page that was just loaded.
                        resultDatas.setData(list);

                        // Example: refreshData requests page=1 and page becomes 2; a load-more
                        // then requests page=2 and page becomes 3.
                        page++;
                    } else {
                        // On an unsuccessful response the list is left unchanged and page does not
                        // advance. Only the four listed msg codes show a toast; any other value
                        // shows nothing.
                        xRefreshView.stopLoadMore();
                        switch (msg) {
                            case "1": //数据请求成功
                                showToast("数据请求成功");
                                break;
                            case "-1": //数据请求失败
                                showToast("数据请求失败");
                                break;
                            case "-2"://参数错误
                                showToast("参数错误");
                                break;
                            case "-9"://用户未登录
                                showToast("用户未登录");
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // On a parse error the callback is not called and page is not advanced.
                    e.printStackTrace();
                }
                AlertUtils.dismissDialog();
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {
                // A network failure leaves the list and page unchanged; it only closes the dialog
                // and the load-more footer.
                AlertUtils.dismissDialog();
                xRefreshView.stopLoadMore();
            }

        });
    }

    /**
     * 获取订单列表url
     *
     * @param orderState 订单状态
     * @param userId     用户id
     * @return 请求url
     */
    private String getUrl(String orderState, String userId) {
        // Example: page 2, state "1,2" and userId "u" give
        // <base>order/getorder.json?userId=u&page=2&rows=10&state=1,2. An empty state still sends
        // "&state=". Every page asks for 10 rows.
        return App.getUrl()
                + "order/getorder.json?"
                + "userId="
                + userId
                + "&page="
                + page
                + "&rows=10"
                + "&state="
                + orderState;
    }


    @OnClick({R.id.order_rb1st, R.id.order_rb2nd, R.id.order_rb3rd, R.id.order_rb4th, R.id.order_rb5th})
    public void onViewClicked(View view) {
        // Each tab sets its state, for example the third button sets "1,2", which getUrl sends as
        // &state=1,2.
        switch (view.getId()) {
            case R.id.order_rb1st:
                state = "";
                break;
            case R.id.order_rb2nd:
                state = "-1";
                break;
            case R.id.order_rb3rd:
                state = "1,2";
                break;
            case R.id.order_rb4th:
                state = "3";
                break;
            case R.id.order_rb5th:
                state = "8";
                break;
        }
        // Reloads from page 1, so a new tab never continues the paging of the previous tab.
        refreshData();
    }
}
