/*
 * Lists a store's products with an image, name, price, sales, stock and a state label, plus
 * modify, shelf and delete buttons in each row. getView recycles rows through a ViewHolder kept in
 * the view tag, and every bind reattaches the three button listeners with the current position.
 * Data comes in through setList, and button taps go out through the OnClick given to setOnClick,
 * which has to be set before any tap.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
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
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.util.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StoreProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductEntity.DataBean.ResultListBean> mList;
    private OnClick mOnClick;

    public StoreProductAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list from setList is treated as empty.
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
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_store_product, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ProductEntity.DataBean.ResultListBean bean = mList.get(i);
        Glide.with(mContext).load(bean.getProductImage())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .crossFade().into(holder.mIv);
        holder.mName.setText(bean.getName());
        // The price is divided by 100 and shown with two decimals, so 250 displays as "￥2.50".
        double price = bean.getPrice();
        DecimalFormat df = new DecimalFormat("######0.00");
        holder.mPrice.setText("￥" + df.format(price / 100));
        holder.mSold.setText("已售" + bean.getSoldNum());
        holder.mKucun.setText("库存" + bean.getInventory());
        // Delete is made visible on every bind, whatever the state.
        holder.mDelete.setVisibility(View.VISIBLE);
        // The state string decides the label and whether the shelf button shows: "1" and "-3" get
        // the same label and button text, "2" gets another, and "-1" and "-2" hide the button.
        switch (bean.getState()) {
            case "1":
                holder.mDown.setText("上架");
                holder.mDown.setVisibility(View.VISIBLE);
                holder.mType.setText("未上架");
                break;
            case "2":
                holder.mType.setText("出售中");
                holder.mDown.setText("下架");
                holder.mDown.setVisibility(View.VISIBLE);
                break;
            case "-1":
                holder.mDown.setVisibility(View.GONE);
                holder.mType.setText("审核中");
                break;
            case "-2":
                holder.mDown.setVisibility(View.GONE);
                holder.mType.setText("审核失败");
                break;
            case "-3":
                holder.mDown.setText("上架");
                holder.mDown.setVisibility(View.VISIBLE);
                holder.mType.setText("未上架");
                break;
        }
        // Listeners are rebound on each call so a recycled row reports its current position; each
        // lambda calls mOnClick directly.
        holder.mDelete.setOnClickListener(v -> mOnClick.onDelete(i));
        holder.mModify.setOnClickListener(v -> mOnClick.onModify(i));
        holder.mDown.setOnClickListener(v -> mOnClick.onDown(i));
        return view;
    }

    /**
     * Keeps the given list and redraws; later index lookups in getView read this same list.
     */
    public void setList(List<ProductEntity.DataBean.ResultListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnClick(OnClick click) {
        mOnClick = click;
    }

    /**
     * Each callback gets the row position, which callers can use as an index into the list they
     * passed to setList.
     */
    public interface OnClick {

        void onModify(int pos);

        void onDown(int pos);

        void onDelete(int pos);
    }

    /**
     * Holds the row views; ButterKnife fills them in the constructor, and the holder lives in the
     * row's tag.
     */
    class ViewHolder {
        @BindView(R.id.time_limit_iv)
        ImageView mIv;
        @BindView(R.id.time_limit_name)
        TextView mName;
        @BindView(R.id.time_limit_type)
        TextView mType;
        @BindView(R.id.time_limit_price)
        TextView mPrice;
        @BindView(R.id.time_limit_kucun)
        TextView mKucun;
        @BindView(R.id.time_limit_sold)
        TextView mSold;
        @BindView(R.id.time_limit_modify)
        TextView mModify;
        @BindView(R.id.space)
        Space mSpace;
        @BindView(R.id.line1)
        FrameLayout mLine1;
        @BindView(R.id.time_limit_down)
        TextView mDown;
        @BindView(R.id.time_limit_delect)
        TextView mDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
