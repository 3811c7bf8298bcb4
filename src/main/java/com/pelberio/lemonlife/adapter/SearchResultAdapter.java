/*
 * Lists product search results in a RecyclerView, each row showing image, name, price, reward
 * points and sales count, and reports row taps to an OnItemClickListener with the row's position.
 * The adapter owns its list: setProducts copies a non-empty result page into it and redraws
 * everything, and addProducts appends a further page and announces only the new range, which suits
 * paged loading.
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

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Created once in the constructor and afterwards only cleared or appended to, so getProducts
     * always returns the same list object.
     */
    private List<ProductEntity.DataBean.ResultListBean> mProducts;
    public SearchResultAdapter(Context context){
        this.mContext = context;
        mProducts = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_result_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProductEntity.DataBean.ResultListBean dataBean = mProducts.get(position);
        // A new listener is set on every bind so the captured position matches the row now shown;
        // it calls back only when a listener has been registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        String productImage = dataBean.getProductImage();
        if(StringUtils.IsNotEmpty(productImage)){
            Glide.with(mContext)
                    .load(productImage)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .centerCrop()
                    .crossFade()
                    .into(holder.productImage);
        }

        String name = dataBean.getName();
        // An empty name leaves whatever text the view already holds.
        if(StringUtils.IsNotEmpty(name)){
            holder.name.setText(name);
        }

        double price = dataBean.getPrice();
        DecimalFormat df = new DecimalFormat("######0.00");
        // The price is divided by 100 and formatted with two decimals, so 990 shows as ¥9.90.
        holder.price.setText("¥" + df.format(price / 100));

        String integral = dataBean.getIntegral();
        // When points are present the row shows a reward message with the number inside; otherwise
        // it shows the fallback text.
        if(StringUtils.IsNotEmpty(integral)){
            holder.integral.setText("奖励"+integral+"积分");
        }else{
            holder.integral.setText("暂无描述");
        }

        int soldNum = dataBean.getSoldNum();
        holder.soldNum.setText("销量"+soldNum);
    }

    public List<ProductEntity.DataBean.ResultListBean> getProducts() {
        return mProducts;
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public void setProducts(List<ProductEntity.DataBean.ResultListBean> list){
        // A null or empty page is ignored so the current results stay; otherwise the contents are
        // copied in, which keeps mProducts separate from the caller's list.
        if(list!=null&&list.size()!=0){
            mProducts.clear();
            mProducts.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addProducts(List<ProductEntity.DataBean.ResultListBean> list){
        if(list==null||list.size()==0){
            return;
        }
        // start is the old size and so the index of the first appended row; 10 rows plus 5 new
        // report insertions at positions 10 to 14.
        int start = mProducts.size();
        mProducts.addAll(list);
        notifyItemRangeInserted(start,list.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private TextView name;
        private TextView integral;
        private TextView price;
        private TextView soldNum;

        public ViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            name = itemView.findViewById(R.id.name);
            integral = itemView.findViewById(R.id.integral);
            price = itemView.findViewById(R.id.price);
            soldNum = itemView.findViewById(R.id.soldNum);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
