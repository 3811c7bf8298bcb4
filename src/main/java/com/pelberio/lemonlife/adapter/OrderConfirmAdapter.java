/*
 * Binds Product entries to order_confirm_item rows, showing name, spec text, price and sold count,
 * and loads the product image with Glide. MineOrderAdapter gives each order row one of these for
 * its nested product list and refills it through setProducts. The list can also be extended by
 * addOrders or reduced to a single product with setProduct.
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
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends RecyclerView.Adapter<OrderConfirmAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Backing list. setProducts swaps in the caller's list by reference, and setProduct and
     * addOrders then change that same list.
     */
    private List<Product> mProducts;
    public OrderConfirmAdapter(Context context){
        mContext = context;
        mProducts = new ArrayList<>();
    }

    public OrderConfirmAdapter(Context context, List<Product> products){
        mContext = context;
        mProducts = products;
    }

    /**
     * Reports only the appended range, starting at the old size. For example, 2 held plus 3 added
     * notifies positions 2 to 4. Null or empty input is ignored.
     */
    public void addOrders(List<Product> orders) {
        if (orders == null || orders.size() == 0) return;
        int lastIndex = this.mProducts.size();
        this.mProducts.addAll(orders);
        notifyItemRangeInserted(lastIndex, orders.size());
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public List<Product> getProducts() {
        return mProducts;
    }

    @Override
    public void onBindViewHolder(final OrderConfirmAdapter.ViewHolder holder, final int position) {
        final Product order = mProducts.get(position);
        String name = order.getName();
        if (StringUtils.IsNotEmpty(name)){
            holder.name.setText(name);
        }else{
            // Missing or empty names get fixed fallback text, which also replaces any text left
            // over from a recycled row.
            holder.name.setText("暂无描述");
        }

        String  standard  = order.getStandard();
        if(StringUtils.IsNotEmpty(standard)){
            holder.standard.setText(standard);
        }else {
            holder.standard.setText("暂无描述");
        }

        double price = order.getPrice();
        DecimalFormat df = new DecimalFormat("######0.00");
        // Price is in hundredths: 1250 divided by 100.0 is formatted with two decimals as ¥12.50.
        holder.price.setText("¥"+df.format(price/100.0));


        holder.soldNum.setText("x "+order.getSoldNum());

        // Only a placeholder is set for this load. No separate error image is given here.
        Glide.with(mContext)
                .load(order.getProductImage())
                .placeholder(R.drawable.default_image)
                .centerCrop()
                .crossFade()
                .into(holder.productImage);
    }

    @Override
    public OrderConfirmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.order_confirm_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Clears the held list in place, which may be a list a caller passed to setProducts, then
     * shows this one product.
     */
    public void setProduct(Product product) {
        mProducts.clear();
        mProducts.add(product);
        notifyDataSetChanged();
    }

    public void setProducts(List<Product> products) {
        // Null or empty input is ignored, so an order without products keeps the rows this adapter
        // showed before.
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
