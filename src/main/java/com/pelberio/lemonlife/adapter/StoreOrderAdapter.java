/*
 * Feeds a ListView of store orders, where each row shows a creation time and a state label and
 * embeds a second list of that order's products. getView inflates or reuses a row, and its
 * ViewHolder creates one ProductAdapter and attaches it to the nested list. Later binds only hand
 * that adapter the current order's product list, and ProductAdapter renders the image, name, price
 * and quantity of each product. Callers supply data through setList and receive taps through
 * ClickListener, which must be set before any product row is tapped.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.StoreOrderEntity;
import com.pelberio.lemonlife.util.GlideRoundTransform;
import com.pelberio.lemonlife.util.TimeUtils;
import com.pelberio.lemonlife.widget.ListViewForScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists a store's orders. Each row holds a nested list of that order's products, shown through its
 * own ProductAdapter.
 */
public class StoreOrderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty; setList may replace it with null, which getCount turns into zero rows.
     */
    private List<StoreOrderEntity.DataBean.ResultListBean> mList;
    private ClickListener mClickListener;

    public StoreOrderAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it follows the row's place rather than the order across
        // setList calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row: inflate one, bind a holder and keep it in
        // the tag so later calls skip the lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_store_order, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final StoreOrderEntity.DataBean.ResultListBean bean = mList.get(i);
        // The listener is replaced on every bind so a recycled row reports its current order; a
        // tap on any product reports the order position i, not the product position i1.
        holder.mListView.setOnItemClickListener((adapterView, view1, i1, l) -> mClickListener.onItemClickListener(i));
        // Each holder owns one ProductAdapter, so binding only swaps in this order's products.
        holder.mProductAdapter.setList(bean.getProducts());
        holder.mTimeLimitTime.setText(TimeUtils.getStrTime(bean.getCreateTime()));
        // Maps the order's state string to a label; "1" and "2" fall through to the same label.
        switch (bean.getOrderState()) {
            case "1":
            case "2":
                holder.mTimeLimitType.setText("待发货");
                break;
            case "3":
                holder.mTimeLimitType.setText("已发货");
                break;
            case "9":
                holder.mTimeLimitType.setText("已完成");
                break;
            case "-2":
                holder.mTimeLimitType.setText("已取消");
                break;
            case "-3":
                holder.mTimeLimitType.setText("同意退款");
                break;
            case "-4":
                holder.mTimeLimitType.setText("已退款");
                break;
        }
        return view;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Keeps the caller's list and tells the ListView to rebind visible rows; passing null shows an
     * empty list.
     */
    public void setList(List<StoreOrderEntity.DataBean.ResultListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the outer order position when a product inside that order is tapped.
     */
    public interface ClickListener {
        void onItemClickListener(int pos);
    }

    class ViewHolder {
        @BindView(R.id.time_limit_time)
        TextView mTimeLimitTime;
        @BindView(R.id.time_limit_type)
        TextView mTimeLimitType;
        @BindView(R.id.list_view)
        ListViewForScrollView mListView;
        @BindView(R.id.line)
        FrameLayout mLine;
        /**
         * Created once per row holder and reused as the row is recycled for other orders.
         */
        private ProductAdapter mProductAdapter;

        ViewHolder(View view) {
            // Binding must come first: mListView is null until ButterKnife fills it, and the next
            // lines use it.
            ButterKnife.bind(this, view);
            mProductAdapter = new ProductAdapter(mContext);
            mListView.setAdapter(mProductAdapter);
        }
    }

    /**
     * Adapter for one order's products; its mContext is the outer adapter's context, passed in by
     * ViewHolder.
     */
    class ProductAdapter extends BaseAdapter {
        private Context mContext;
        private List<StoreOrderEntity.DataBean.ResultListBean.ProductsBean> mList;

        ProductAdapter(Context context) {
            mContext = context;
            mList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList == null ? null : mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ProductViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.listview_store_order_details, viewGroup, false);
                holder = new ProductViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ProductViewHolder) view.getTag();
            }
            final StoreOrderEntity.DataBean.ResultListBean.ProductsBean bean = mList.get(i);
            // Glide shows default_image while loading and on failure, applies CenterCrop and then
            // GlideRoundTransform, and fades the image in.
            Glide.with(mContext).load(bean.getProductImage())
                    .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                    .crossFade().into(holder.mTimeLimitIv);
            holder.mTimeLimitName.setText(bean.getProductName());
            // The stored price is divided by 100 and shown with two decimals, so 1999 becomes
            // "￥19.99" and 5 becomes "￥0.05".
            double price = bean.getProductPrice();
            DecimalFormat df = new DecimalFormat("######0.00");
            holder.mTimeLimitPrice.setText("￥" + df.format(price / 100));
            // Concatenating with an empty string turns the quantity into a string for setText.
            holder.mTimeLimitPrice1.setText(bean.getBuyNum() + "");
            return view;
        }

        public void setList(List<StoreOrderEntity.DataBean.ResultListBean.ProductsBean> list) {
            mList = list;
            notifyDataSetChanged();
        }

        class ProductViewHolder {
            @BindView(R.id.time_limit_iv)
            ImageView mTimeLimitIv;
            @BindView(R.id.time_limit_name)
            TextView mTimeLimitName;
            @BindView(R.id.time_limit_price)
            TextView mTimeLimitPrice;
            @BindView(R.id.time_limit_price1)
            TextView mTimeLimitPrice1;

            ProductViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
