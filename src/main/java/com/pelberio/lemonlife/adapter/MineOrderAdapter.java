/*
 * Shows the user's orders as rows of mine_order_item. Each row holds a nested RecyclerView whose
 * OrderConfirmAdapter lists that order's products. onBindViewHolder fills in the order number and
 * a status label, shows the group of action buttons chosen by the order's state code, and writes a
 * count and total line. Clicks leave through two optional listeners that the host sets. A tap on
 * the whole row goes to OnItemClickListener, while the layout view and every action button go to
 * OnClickListener with the clicked view. Both listeners are read at click time, so they may be set
 * after binding.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.customlayoutmanager.FullyLinearLayoutManager;
import com.pelberio.lemonlife.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MineOrderAdapter extends RecyclerView.Adapter<MineOrderAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Order list shared by binding, the click lookups and getOrders. setOrders refills it in
     * place, while the two-argument constructor adopts the caller's list.
     */
    private List<Order> mOrders;
    private OnItemClickListener onItemClickListener;
    private OnClickListener onClickListener;
    public MineOrderAdapter(Context context){
        mContext = context;
        mOrders = new ArrayList<>();
    }

    public MineOrderAdapter(Context context, List<Order> orders){
        mContext = context;
        mOrders = orders;
    }

    /**
     * Reports only the appended range, starting at the old size, so earlier rows are not rebound.
     * Null or empty input is ignored.
     */
    public void addOrders(List<Order> orders) {
        if (orders == null || orders.size() == 0) return;
        int lastIndex = this.mOrders.size();
        this.mOrders.addAll(orders);
        notifyItemRangeInserted(lastIndex, orders.size());
    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }

    public List<Order> getOrders() {
        return mOrders;
    }

    @Override
    public void onBindViewHolder(final MineOrderAdapter.ViewHolder holder, final int position) {
        final Order order = mOrders.get(position);
        // The listener is set again on every bind, so a recycled row reports the order now at this
        // position. The null check runs at tap time, so a listener added later still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if(onItemClickListener!=null){
                onItemClickListener.onItemClick(v,mOrders.get(position),position);
            }
        });

        // Hands this order's products to the row's own inner adapter. A null or empty product list
        // is ignored there, so the inner list keeps what it held before.
        List<Product> products = order.getProducts();
        holder.adapter.setProducts(products);

        String  orderNo = order.getOrderNo();
        if (StringUtils.IsNotEmpty(orderNo)){
            holder.mOrderNo.setText("订单编号："+orderNo);
        }else {
            holder.mOrderNo.setText("暂无描述");
        }


        // The state code picks one status label and makes exactly one of the five button groups
        // visible while hiding the other four. For example, "3" shows daiShouHuo only. Codes "1"
        // and "2" share a branch, and "9" and "-2" both show orderFailed. Any other code, or an
        // empty state, leaves the label and groups as the recycled holder last had them.
        String orderState = order.getOrderState();
        if (StringUtils.IsNotEmpty(orderState)){
             if (orderState.equals("-1")){//待付款
                 holder.mOrderState.setText("等待付款");
                 holder.daiFuKuan.setVisibility(View.VISIBLE);
                 holder.daiFaHuo.setVisibility(View.GONE);
                 holder.daiShouHuo.setVisibility(View.GONE);
                 holder.daiPingJia.setVisibility(View.GONE);
                 holder.orderFailed.setVisibility(View.GONE);
             }else if (orderState.equals("2")||orderState.equals("1")){//待发货
                 holder.mOrderState.setText("等待发货");
                 holder.daiFaHuo.setVisibility(View.VISIBLE);
                 holder.daiFuKuan.setVisibility(View.GONE);
                 holder.daiShouHuo.setVisibility(View.GONE);
                 holder.daiPingJia.setVisibility(View.GONE);
                 holder.orderFailed.setVisibility(View.GONE);
             }else if (orderState.equals("3")){//待收货
                 holder.mOrderState.setText("商家已发货");
                 holder.daiShouHuo.setVisibility(View.VISIBLE);
                 holder.daiFuKuan.setVisibility(View.GONE);
                 holder.daiFaHuo.setVisibility(View.GONE);
                 holder.daiPingJia.setVisibility(View.GONE);
                 holder.orderFailed.setVisibility(View.GONE);

             }else if (orderState.equals("8")){//待评价
                 holder.mOrderState.setText("交易成功");
                 holder.daiPingJia.setVisibility(View.VISIBLE);
                 holder.daiFuKuan.setVisibility(View.GONE);
                 holder.daiFaHuo.setVisibility(View.GONE);
                 holder.daiShouHuo.setVisibility(View.GONE);
                 holder.orderFailed.setVisibility(View.GONE);

             }else if (orderState.equals("9")){//已评价
                 holder.mOrderState.setText("已评价");
                 holder.orderFailed.setVisibility(View.VISIBLE);
                 holder.daiFuKuan.setVisibility(View.GONE);
                 holder.daiFaHuo.setVisibility(View.GONE);
                 holder.daiShouHuo.setVisibility(View.GONE);
                 holder.daiPingJia.setVisibility(View.GONE);
             }else if (orderState.equals("-2")){//交易失败
                 holder.mOrderState.setText("交易失败");
                 holder.orderFailed.setVisibility(View.VISIBLE);
                 holder.daiFuKuan.setVisibility(View.GONE);
                 holder.daiFaHuo.setVisibility(View.GONE);
                 holder.daiShouHuo.setVisibility(View.GONE);
                 holder.daiPingJia.setVisibility(View.GONE);
             }
        }

        int allNum = order.getAllNum();
        // Pay price is in hundredths and is printed with plain double-to-string conversion, not
        // DecimalFormat. So 1990 shows as 19.9 and 2000 as 20.0.
        double  payPrice = order.getPayPrice()/100.00;
        holder.mBuyNumAndPrice.setText("共"+allNum+"件商品，合计:￥"+payPrice);
    }

    @Override
    public MineOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.mine_order_item, parent, false);
        return new ViewHolder(v);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Unlike the other adapters' setters, an empty list here does clear the rows. A null list
     * makes the ArrayList copy constructor throw before anything is cleared.
     */
    public void setOrders(List<Order> orders) {
        // Copies into the held list rather than taking the caller's reference; the copy is taken
        // first, so the held list itself can be passed.
        List<Order> copy = new ArrayList<>(orders);
        mOrders.clear();
        mOrders.addAll(copy);
        notifyDataSetChanged();
    }
    /**
     * Receives the row view, the order at the bound position and that position.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, Order product, int itemPosition);
    }

    /**
     * Receives the clicked child view rather than the row, so one listener can serve every action
     * button by checking the view's id.
     */
    public interface OnClickListener {
         void onClick(View v, Order product, int position);
     }

    /**
     * Each holder owns one nested list and its adapter, built once here and reused for every order
     * the holder is bound to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private RecyclerView recyclerview;
        private OrderConfirmAdapter adapter;
        private TextView mOrderNo;
        private LinearLayout layout;
        private TextView mOrderState;
        private TextView mBuyNumAndPrice;

        private LinearLayout daiFuKuan;
        private LinearLayout daiFaHuo;
        private LinearLayout daiShouHuo;
        private LinearLayout daiPingJia;
        private LinearLayout orderFailed;

        private TextView cancelOrder;
        private TextView payImmediate;

        private TextView refundsDfh;
        private TextView confirmReceiptDfh;

        private TextView refundsDsh;
        private TextView checkLogisticsDsh;
        private TextView confirmReceiptDsh;

        private TextView checkLogisticsDpj;
        private TextView evaluate;

        private TextView deleteOrder;
        private TextView moreOrder;


        public ViewHolder(View itemView) {
            super(itemView);

            recyclerview = itemView.findViewById(R.id.recyclerview);
            //设置布局管理器
            recyclerview.setLayoutManager(new FullyLinearLayoutManager(mContext));

            //添加分割线
            LinearLayoutItemDecoration itemDecoration = new LinearLayoutItemDecoration(1);
            recyclerview.addItemDecoration(itemDecoration);
            recyclerview.setItemAnimator(new DefaultItemAnimator());

            // Nested scrolling is turned off so the inner product list does not take part in the
            // outer list's scrolling.
            recyclerview.setNestedScrollingEnabled(false);
            //adapter
            adapter = new OrderConfirmAdapter(mContext);
            // The inner adapter starts empty, and onBindViewHolder fills it for each order through
            // setProducts.
            recyclerview.setAdapter(adapter);

          mOrderNo = itemView.findViewById(R.id.order_no);
          layout = itemView.findViewById(R.id.layout);
          mOrderState = itemView.findViewById(R.id.order_state);
          mBuyNumAndPrice = itemView.findViewById(R.id.buynum_productprice);

          daiFuKuan =  itemView.findViewById(R.id.dai_fu_kuan);
          daiFaHuo =  itemView.findViewById(R.id.dai_fa_huo);
          daiShouHuo =  itemView.findViewById(R.id.dai_shou_huo);
          daiPingJia =  itemView.findViewById(R.id.dai_ping_jia);
          orderFailed =  itemView.findViewById(R.id.order_failed);


            cancelOrder =  itemView.findViewById(R.id.cancel_order);
            payImmediate =  itemView.findViewById(R.id.pay_immediate);

            refundsDfh =  itemView.findViewById(R.id.refunds_dfh);
            confirmReceiptDfh =  itemView.findViewById(R.id.confirm_receipt_dfh);

            refundsDsh =  itemView.findViewById(R.id.refunds_dsh);
            checkLogisticsDsh =  itemView.findViewById(R.id.check_logistics_dsh);
            confirmReceiptDsh =  itemView.findViewById(R.id.confirm_receipt_dsh);

            checkLogisticsDpj =  itemView.findViewById(R.id.check_logistics_dpj);
            evaluate =  itemView.findViewById(R.id.evaluate);

            deleteOrder =  itemView.findViewById(R.id.delete_order);
            moreOrder =  itemView.findViewById(R.id.more_order);

            // The layout view and the action buttons report to onClickListener; a tap on the whole
            // row goes to onItemClickListener.
            layout.setOnClickListener(this);
            for (View button : new View[]{cancelOrder, payImmediate, refundsDfh, confirmReceiptDfh, refundsDsh,
                    checkLogisticsDsh, confirmReceiptDsh, checkLogisticsDpj, evaluate, deleteOrder, moreOrder}) {
                button.setOnClickListener(this);
            }

        }


        @Override
        public void onClick(View view) {
            // The order is looked up by adapter position at click time, while the position passed
            // on is the layout position. The two can differ while a list change is still pending
            // layout.
            if (onClickListener != null)
                onClickListener.onClick(view, mOrders.get(getAdapterPosition()), getLayoutPosition());

        }
    }


}
