/*
 * Feeds a ListView with flash-sale product rows for managing listings. Each row shows the name,
 * original and activity price, sold count, stock, sale state and sale time, loads the product
 * image, and wires the delete, modify and take-down buttons to a caller-supplied OnClick. setList
 * replaces the whole backing list and triggers a redraw, and getView then reads rows from that
 * list by position. Rows are recycled through a ViewHolder stored in the view's tag. The click
 * handlers call mOnClick directly, so setOnClick has to be called before any button is pressed.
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
import com.pelberio.lemonlife.bean.TimeLimitEntity;
import com.pelberio.lemonlife.util.GlideRoundTransform;
import com.pelberio.lemonlife.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeLimitAdapter extends BaseAdapter {

    /**
     * Starts empty and is replaced, not copied, by setList. If setList is given null, getCount and
     * getItem treat the list as empty.
     */
    private List<TimeLimitEntity.DataBean.ResultListBean> mList;
    private Context mContext;
    private OnClick mOnClick;

    public TimeLimitAdapter(Context context) {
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
        // The position doubles as the id, so ids are not stable across setList calls.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate and bind only for a fresh row; a recycled row already carries its holder in its
        // tag, which saves repeating the view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_time_limit, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TimeLimitEntity.DataBean.ResultListBean entity = mList.get(i);
        holder.mName.setText(entity.getProductName());
        double activityPrice = entity.getActivityPrice();
        double productPrice = entity.getProductPrice();
        // Prices are held in hundredths. Dividing by 100 and formatting with at least one integer
        // digit and exactly two decimals turns 1999 into 19.99 and 5 into 0.05.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // mPrice1 shows the product price and mPrice the activity price.
        holder.mPrice1.setText("￥"+decimalFormat.format(productPrice/100));
        holder.mPrice.setText("￥" + decimalFormat.format(activityPrice / 100));
        holder.mSold.setText("已售" + entity.getActivityBuyNum());
        holder.mKucun.setText("库存" + entity.getActivityRepertory());
        // Only the states "1" and "-1" set a label here.
        if (entity.getState().equals("1")){
            holder.mType.setText("出售中");
        }else if (entity.getState().equals("-1")){
            holder.mType.setText("申请中");
        }
        // The sale date is formatted by TimeUtils.getStrTimeSimple1 and followed by the flash-sale
        // name after a space.
        holder.mTime.setText("售卖时间：" + TimeUtils.getStrTimeSimple1(entity.getFlashsaleDate()) + " " + entity.getFlashsaleName());
        // default_image is shown while loading and on failure, and the center crop runs before
        // GlideRoundTransform.
        Glide.with(mContext).load(entity.getProductImage())
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .crossFade()
                .into(holder.mIv);

        // Listeners are set again on every call because a recycled row would otherwise report the
        // position of the item it showed before. Each lambda captures the current i.
        holder.mDelete.setOnClickListener(v -> mOnClick.onDelete(i));
        holder.mModify.setOnClickListener(v -> mOnClick.onModify(i));
        holder.mDown.setOnClickListener(v -> mOnClick.onDown(i));
        return view;
    }


    class ViewHolder {
        @BindView(R.id.time_limit_time)
        TextView mTime;//售卖时间
        @BindView(R.id.time_limit_type)
        TextView mType;//类型
        @BindView(R.id.time_limit_iv)
        ImageView mIv;
        @BindView(R.id.time_limit_name)
        TextView mName;//名称
        @BindView(R.id.time_limit_price)
        TextView mPrice;
        @BindView(R.id.time_limit_price1)
        TextView mPrice1;
        @BindView(R.id.time_limit_kucun)
        TextView mKucun;
        @BindView(R.id.time_limit_sold)
        TextView mSold;
        @BindView(R.id.time_limit_modify)
        TextView mModify;//修改
        @BindView(R.id.space)
        Space mSpace;
        @BindView(R.id.line1)
        FrameLayout mLine1;
        @BindView(R.id.time_limit_down)
        TextView mDown;//下架
        @BindView(R.id.time_limit_delect)
        TextView mDelete;//删除

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks receive the list position, not the entity, so callers look the item up in the list
     * they passed to setList.
     */
    public interface OnClick {
        void onDelete(int i);

        void onModify(int i);

        void onDown(int i);
    }

    /**
     * notifyDataSetChanged makes the ListView call getCount and getView again for the new data.
     */
    public void setList(List<TimeLimitEntity.DataBean.ResultListBean> lists){
        mList = lists;
        notifyDataSetChanged();
    }

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }
}
