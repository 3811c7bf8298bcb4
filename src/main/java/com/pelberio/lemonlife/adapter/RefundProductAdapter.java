/*
 * Shows a list of products in a RecyclerView, one row per Product with its name, specification,
 * quantity, price and image. setProducts swaps in a new list and redraws everything, while
 * addProducts appends and announces only the inserted range, so a paged caller can grow the list
 * without rebinding the old rows.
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
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RefundProductAdapter extends RecyclerView.Adapter<RefundProductAdapter.ViewHolder> {
    private Context mContext;
    private List<Product> mProducts;
    /**
     * The passed list becomes the backing store itself, so addProducts later appends into the
     * caller's list.
     */
    public RefundProductAdapter(Context context, List<Product> list){
        this.mContext = context;
        this.mProducts = list;
    }

    public RefundProductAdapter(Context context){
        this.mContext = context;
        this.mProducts = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_confirm_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Product product = mProducts.get(position);

        String name = product.getName();
        // A missing or empty name and a missing or empty specification both fall back to the same
        // placeholder text.
        holder.name.setText(StringUtils.IsNotEmpty(name)?name:"暂无描述");
        String standard = product.getStandard();
        holder.standard.setText(StringUtils.IsNotEmpty(standard)?standard:"暂无描述");
        int soldNum = product.getSoldNum();
        holder.soldNum.setText("x "+soldNum);
        double price = product.getPrice();
        DecimalFormat df = new DecimalFormat("######0.00");
        // The stored price is divided by 100 and printed with two decimals; 1250 becomes 12.5 and
        // shows as ¥12.50.
        holder.price.setText("¥" + df.format(price / 100));
        String productImage = product.getProductImage();
        if(StringUtils.isNotEmpty(productImage)){
            // The same default drawable serves as placeholder while loading and as the error image
            // if the load fails.
            Glide.with(mContext)
                    .load(productImage)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .override(60,60)
                    .into(holder.productImage);
        }

    }

    public List<Product> getProducts() {
        return mProducts;
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public void setProducts(List<Product> list){
        // A null or empty list is ignored, leaving the current rows on screen instead of clearing
        // them.
        if(list!=null&&list.size()!=0){
            this.mProducts = list;
            notifyDataSetChanged();
        }
    }

    public void addProducts(List<Product> list){
        if(list==null||list.size()==0){
            return;
        }
        // start is read before addAll, so it is the index of the first new row; with 3 rows and 2
        // added, positions 3 and 4 are reported as inserted.
        int start = mProducts.size();
        mProducts.addAll(list);
        notifyItemRangeInserted(start,list.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
         void onItemClick(View itemView, Order order, int position);
    }
}
