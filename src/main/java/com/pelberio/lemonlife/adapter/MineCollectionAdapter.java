/*
 * Lists saved items in one of two layouts: products with an image, name and price, or brands with
 * a logo, name and background image. The layout is chosen for the whole adapter through
 * setItemType, not per row. getItemViewType therefore returns the same type for every position,
 * and onCreateViewHolder builds the matching holder. onBindViewHolder picks the fields to show by
 * the holder's class. setCollections replaces and addCollections appends, and both ignore null or
 * empty input.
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
import com.pelberio.lemonlife.bean.Collection;
import com.pelberio.lemonlife.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MineCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These layout type values are also passed to the click listener as its type argument.
     */
    public static final int COMMODITY_LAYOUT_TYPE = 0;
    public static final int BRAND_LAYOUT_TYPE = 1;
    private Context mContext;
    private List<Collection> mCollections;
    /**
     * The adapter uses the product layout until setItemType is called.
     */
    private int itemType = COMMODITY_LAYOUT_TYPE;
    private OnItemClickListener onItemClickListener;


    public MineCollectionAdapter(Context context) {
        mContext = context;
        mCollections = new ArrayList<>();
    }

    public void addCollections(List<Collection> collections) {
        if (collections == null || collections.size() == 0) return;
        // The old size is the index of the first new row: 20 saved items plus 10 more notifies
        // rows 20 to 29.
        int size = mCollections.size();
        mCollections.addAll(collections);
        notifyItemRangeInserted(size, collections.size());
    }

    public List<Collection> getCollections() {
        return mCollections;
    }

    @Override
    public int getItemCount() {
        return mCollections.size();
    }

    public int getItemType() {
        return itemType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the adapter-wide type, and a value other than the two constants maps
        // to -1.
        if (getItemType() == COMMODITY_LAYOUT_TYPE) {
            return COMMODITY_LAYOUT_TYPE;
        } else if (getItemType() == BRAND_LAYOUT_TYPE) {
            return BRAND_LAYOUT_TYPE;
        } else
            return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Collection collection = mCollections.get(position);
        // The listener is optional and receives the adapter's layout type, not the row position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, collection, getItemType());
            }
        });
        if (holder instanceof CommodityViewHolder) {
            String name = collection.getProductName();
            //pice单位是分所以要除以一百
            double price = collection.getProductPrice();
            String img = collection.getProductImage();
            if (StringUtils.IsNotEmpty(name)) {
                ((CommodityViewHolder) holder).nameText.setText(name);
            } else {
                ((CommodityViewHolder) holder).nameText.setText("暂无描述");
            }
            // The pattern keeps two decimals and at least one integer digit, so 1999 shows as
            // ¥19.99 and 5 shows as ¥0.05.
            DecimalFormat df = new DecimalFormat("######0.00");
            ((CommodityViewHolder) holder).priceText.setText("¥" + df.format(price / 100));
            // An empty image URL leaves the image view untouched.
            if (StringUtils.IsNotEmpty(img)) {
                Glide.with(mContext).load(img).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(((CommodityViewHolder) holder).productImage);
            }
        } else if (holder instanceof BrandViewHolder) {
            // Brand rows show the logo, the name with a placeholder fallback, and the store head
            // image as the background.
            String name = collection.getBrandName();
            String brandIntro = collection.getBrandIntro();
            String logo = collection.getStoreLogo();
            String storebg = collection.getStoreHeadImg();
            if (StringUtils.IsNotEmpty(logo)) {
                // The logo and the background are both center-cropped with a fade-in and fall back
                // to default_image while loading or on error.
                Glide.with(mContext).load(logo).placeholder(R.drawable.default_image).error(R.drawable.default_image).centerCrop().crossFade().into(((BrandViewHolder) holder).logoImage);
            }
            if (StringUtils.IsNotEmpty(name)) {
                ((BrandViewHolder) holder).nameText.setText(name);
            } else {
                ((BrandViewHolder) holder).nameText.setText("暂无描述");
            }
            if (StringUtils.IsNotEmpty(storebg)) {

                Glide.with(mContext).load(storebg).placeholder(R.drawable.default_image).error(R.drawable.default_image).centerCrop().crossFade().into(((BrandViewHolder) holder).bgImage);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The view type decides both the layout file and the holder class, and onBindViewHolder
        // later tests the class with instanceof.
        if (viewType == COMMODITY_LAYOUT_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.commodity_collection_item, parent, false);
            viewHolder = new CommodityViewHolder(view);
        } else if (viewType == BRAND_LAYOUT_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.brand_collection_item, parent, false);
            viewHolder = new BrandViewHolder(view);
        }
        return viewHolder;
    }

    public void setCollections(List<Collection> collections) {
        // Null or empty input is ignored, leaving the current rows in place.
        if (collections == null || collections.size() == 0) return;
        mCollections.clear();
        mCollections.addAll(collections);
        notifyDataSetChanged();
    }

    /**
     * This only stores the type and does not notify, so rows already on screen keep their layout
     * until the adapter is refreshed.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Collection collection, int type);
    }

    /**
     * Holder for the product layout, whose views are found by id once per inflated row.
     */
    class CommodityViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView nameText;
        TextView priceText;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            priceText = itemView.findViewById(R.id.product_price);
            nameText = itemView.findViewById(R.id.product_name);
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {

        ImageView bgImage;
        ImageView logoImage;
        TextView nameText;

        public BrandViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.brand_bg);
            logoImage = itemView.findViewById(R.id.brand_logo);
            nameText = itemView.findViewById(R.id.brand_name);
        }
    }
}
