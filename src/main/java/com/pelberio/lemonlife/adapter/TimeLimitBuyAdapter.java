/*
 * Feeds a ListView with flash-sale products a shopper can buy. Each row shows the image, name,
 * stock, intro, activity and original price, plus a buy button. setList swaps in a new list
 * together with the isStart flag, and the button's handler reads that flag when clicked, so the
 * flag applies to every row at once. When isStart is false, a press only shows a toast; otherwise
 * it forwards the row position to the OnClick given through setOnClick.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.TimeLimitEntity;
import com.pelberio.lemonlife.util.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeLimitBuyAdapter extends BaseAdapter {

    private List<TimeLimitEntity.DataBean.ResultListBean> mList;
    private Context mContext;
    private OnClick mOnClick;
    /**
     * Whether buying is open. It stays true until setList says otherwise, and it is read at click
     * time, not when the row is drawn.
     */
    private boolean isStart = true;

    public TimeLimitBuyAdapter(Context context) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Fresh rows are inflated and bound once; recycled rows reuse the holder kept in their
        // tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_time_limit_buy, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TimeLimitEntity.DataBean.ResultListBean entity = mList.get(i);
        Glide.with(mContext).load(entity.getProductImage())
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .crossFade()
                .into(holder.mIv);
        holder.mName.setText(entity.getProductName());
        holder.mNumber.setText("库存" + entity.getActivityRepertory());
        holder.mIntro.setText(entity.getProductIntro());
        double activityPrice = entity.getActivityPrice();
        double productPrice = entity.getProductPrice();
        // Prices are held in hundredths, so 12050 becomes 120.50 and 5 becomes 0.05.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        holder.mPrice.setText("￥" + decimalFormat.format(activityPrice / 100));
        holder.mPrice1.setText("￥" + decimalFormat.format(productPrice / 100));
        // The listener is replaced on each call so that a recycled row reports its new position.
        holder.mBtn.setOnClickListener(v -> {
            // Because isStart is a field, a setList call made after the row was drawn changes what
            // this press does.
            if (!isStart) {
                Toast.makeText(mContext, "无法抢购", Toast.LENGTH_SHORT).show();
                return;
            }
            mOnClick.buy(i);
        });
        return view;
    }


    class ViewHolder {
        @BindView(R.id.iv)
        ImageView mIv;
        @BindView(R.id.name)
        TextView mName;//名称
        @BindView(R.id.number)
        TextView mNumber;//库存
        @BindView(R.id.intro)
        TextView mIntro;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.price1)
        TextView mPrice1;
        @BindView(R.id.btn)
        TextView mBtn;//抢购

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * buy receives the row position within the list last passed to setList.
     */
    public interface OnClick {
        void buy(int i);
    }

    /**
     * Replaces both the rows and the buy flag before the redraw, so the redrawn buttons already
     * use the new flag.
     */
    public void setList(List<TimeLimitEntity.DataBean.ResultListBean> lists,boolean isStart) {
        mList = lists;
        this.isStart = isStart;
        notifyDataSetChanged();
    }

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }
}
