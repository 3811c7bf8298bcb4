/*
 * Shows recommended products as rows of category_fragment_item, each with image, name, price and
 * sales count. Row taps are forwarded with their position to a listener of type
 * SearchResultAdapter.OnItemClickListener. The host fills the list with setProducts and can empty
 * it with cleanProducts. Because setProducts ignores null or empty input, cleanProducts is what
 * clears the shown rows.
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
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private Context mContext;
    private List<ProductEntity.DataBean.ResultListBean> mProducts;
    /**
     * Typed as SearchResultAdapter's listener interface, not the OnItemClickListener declared at
     * the end of this class, so callers must pass that type.
     */
    private SearchResultAdapter.OnItemClickListener onItemClickListener;
    public RecommendAdapter(Context context){
        mContext = context;
        mProducts = new ArrayList<>();
    }

    /**
     * Clears the current list in place and rebinds, leaving zero rows. If that list came from
     * setProducts, the caller's list is emptied too.
     */
    public void cleanProducts() {
        mProducts.clear();
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public List<ProductEntity.DataBean.ResultListBean> getProducts() {
        return mProducts;
    }

    @Override
    public void onBindViewHolder(final RecommendAdapter.ViewHolder holder, final int position) {
        final ProductEntity.DataBean.ResultListBean product = mProducts.get(position);
        // Set again on each bind and checked at tap time. The listener gets only the view and
        // position, so it has to index getProducts() to reach the product.
        holder.itemView.setOnClickListener(v -> {
            if(onItemClickListener!=null){
                onItemClickListener.onItemClick(v,position);
            }
        });
        String productImage = product.getProductImage();
        // The image is requested only when a URL string is present. Otherwise the ImageView keeps
        // whatever the recycled row last showed.
        if (StringUtils.IsNotEmpty(productImage)){
            Glide.with(mContext)
                    .load(productImage)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .into(holder.productImage);
        }
        String  name = product.getName();
        if (StringUtils.IsNotEmpty(name)){
            holder.name.setText(name);
        }else{
            holder.name.setText("暂无描述");
        }
        // Price is in hundredths: 899 divided by 100.0 is shown as ¥8.99.
        double price = product.getPrice();
        DecimalFormat df = new DecimalFormat("######0.00");
        holder.price.setText("¥"+df.format(price/100.0));
        int soldNum = product.getSoldNum();
        // Sales count is appended directly after a fixed label, with no space or formatting.
        holder.soldNum.setText("销量"+soldNum);
    }

    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.category_fragment_item, parent, false);
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(SearchResultAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null or empty input is ignored and the old rows stay. Otherwise the caller's list is held by
     * reference.
     */
    public void setProducts(List<ProductEntity.DataBean.ResultListBean> products) {
        if(products==null||products.size()==0)return;
        mProducts = products;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView productImage;
        private TextView name;
        private TextView price;
        private TextView soldNum;


        public ViewHolder(View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.productImage);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            soldNum = itemView.findViewById(R.id.soldNum);


        }
    }
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }
}
