/*
 * Shows product cards in a RecyclerView, each with image, name, price and sales count, and opens a
 * product details screen when a card is tapped. Every position reports the same view type, the one
 * type onCreateViewHolder inflates for, so each row gets the inner ViewHolder.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.ProductDetailsActivity;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<ProductEntity.DataBean.ResultListBean> mBrandItems;


    public BrandAdapter(Context context) {
        mContext = context;
        mBrandItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mBrandItems.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Always 2, matching the only case handled in onCreateViewHolder.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        final ProductEntity.DataBean.ResultListBean brandItem = mBrandItems.get(position);

        if (holder instanceof ViewHolder) {
            // The click listener captures this row's item, so rebinding a recycled view replaces
            // it with a listener for the new item.
            holder.itemView.setOnClickListener(v -> {
                // The details screen receives the name as title, the product id and the collected
                // flag as extras.
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("title",brandItem.getName());
                intent.putExtra("id",brandItem.getId());
                intent.putExtra("collected",brandItem.getIsCollected());
                mContext.startActivity(intent);
            });

            String productImage = brandItem.getProductImage();
            if (StringUtils.IsNotEmpty(productImage)) {
                // Glide shows the default image while loading and on failure, and crops the
                // picture to fill the view.
                Glide.with(mContext).load(productImage)
                        .placeholder(R.drawable.default_image)
                        .crossFade()
                        .centerCrop()
                        .error(R.drawable.default_image)
                        .into(((ViewHolder) holder).image);
            }

            String name = brandItem.getName();
            if (StringUtils.IsNotEmpty(name)) {
                ((ViewHolder) holder).name.setText(StringUtils.IsNotEmpty(name)?name:"暂无描述");
            }
            double price = brandItem.getPrice();

            // Prices are stored in hundredths; the pattern forces two decimals and at least one
            // whole digit, so 1999 shows as ¥19.99 and 5 as ¥0.05.
            DecimalFormat df = new DecimalFormat("######0.00");
            ((ViewHolder) holder).price.setText("¥"+df.format(price/100));

            // The count follows the label with no separator, for example 销量12.
            int soldNum = brandItem.getSoldNum();
            ((ViewHolder) holder).soldNum.setText("销量"+soldNum);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 2) {
            View mainView = LayoutInflater.from(mContext).inflate(R.layout.category_fragment_item, parent, false);
            viewHolder = new ViewHolder(mainView);
        }

        return viewHolder;
    }


    /**
     * The given list becomes the backing list directly and the whole list is redrawn.
     */
    public void setBrandItems(List<ProductEntity.DataBean.ResultListBean> items) {
        mBrandItems = items;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView price;

        TextView soldNum;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.productImage);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            soldNum = itemView.findViewById(R.id.soldNum);
        }
    }

}
