/*
 * Binds a list of cart result entries to rows of the order_confirm_item layout in a RecyclerView.
 * Each row shows the entry's name, spec key name, price and quantity, and Glide loads its image.
 * setProducts or setProduct replaces the list, and addOrders extends it. Each of these tells the
 * RecyclerView which rows changed, so it rebinds them through onBindViewHolder.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.CarEntity;
import com.pelberio.lemonlife.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartOrderConfirmAdapter extends RecyclerView.Adapter<CartOrderConfirmAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Backing list for every row. getItemCount and onBindViewHolder read it directly, and
     * getProducts hands out this same list rather than a copy.
     */
    private List<CarEntity.DataBean.ResultListBean> mProducts;
    public CartOrderConfirmAdapter(Context context){
        mContext = context;
        mProducts = new ArrayList<>();
    }

    /**
     * Adopts the caller's list by reference, so it must not be null. Later edits to it by the
     * caller show in the rows once the adapter is notified.
     */
    public CartOrderConfirmAdapter(Context context, List<CarEntity.DataBean.ResultListBean> products){
        mContext = context;
        mProducts = products;
    }

    /**
     * Appends at the end and reports only the new range, so existing rows are not rebound. For
     * example, 3 held plus 2 added notifies positions 3 and 4. A null or empty list is ignored.
     */
    public void addOrders(List<CarEntity.DataBean.ResultListBean> orders) {
        if (orders == null || orders.size() == 0) return;
        int lastIndex = this.mProducts.size();
        this.mProducts.addAll(orders);
        notifyItemRangeInserted(lastIndex, orders.size());
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public List<CarEntity.DataBean.ResultListBean> getProducts() {
        return mProducts;
    }

    @Override
    public void onBindViewHolder(final CartOrderConfirmAdapter.ViewHolder holder, final int position) {
        final CarEntity.DataBean.ResultListBean order = mProducts.get(position);
        String name = order.getProductName();
        if (StringUtils.IsNotEmpty(name)){
            holder.name.setText(name);
        }else{
            // Missing or empty names fall back to fixed text. Setting text in both branches also
            // replaces text that a recycled holder kept from its previous row.
            holder.name.setText("暂无描述");
        }

        String  standard  = order.getStandardKeyName();
        if(StringUtils.IsNotEmpty(standard)){
            holder.standard.setText(standard);
        }else {
            holder.standard.setText("暂无描述");
        }

        // Price is held in hundredths. 1999 is divided by 100.0 and formatted with at least one
        // integer digit and exactly two decimals, giving ¥19.99, and 5 gives ¥0.05.
        double price = order.getProductPrice();
        DecimalFormat df = new DecimalFormat("######0.00");
        holder.price.setText("¥"+df.format(price/100.0));


        holder.soldNum.setText("x "+order.getProductNum());

        // Glide loads the image asynchronously into the recycled ImageView. It shows a placeholder
        // while loading and the default image if the load fails, and centre-crops the result to
        // fill the view.
        Glide.with(mContext)
                .load(order.getProductImage())
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop()
                .crossFade()
                .into(holder.productImage);
    }

    @Override
    public CartOrderConfirmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.order_confirm_item, parent, false);
        return new ViewHolder(v);
    }

    public void setProduct(CarEntity.DataBean.ResultListBean product) {
        mProducts.clear();
        mProducts.add(product);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored and the current rows stay. Otherwise the caller's list
     * becomes the backing list by reference.
     */
    public void setProducts(List<CarEntity.DataBean.ResultListBean> products) {
        if(products==null||products.size()==0)return;
        mProducts = products;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView productImage;
        TextView name;
        TextView standard;
        TextView price;
        TextView soldNum;

        public ViewHolder(View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.productImage);
            name = itemView.findViewById(R.id.name);
            standard = itemView.findViewById(R.id.standard);
            price = itemView.findViewById(R.id.price);
            soldNum = itemView.findViewById(R.id.soldNum);
        }
    }
}
