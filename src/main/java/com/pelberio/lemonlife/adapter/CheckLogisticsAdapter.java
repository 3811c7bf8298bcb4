/*
 * Shows a list of logistics steps in a RecyclerView, with the first step inflated from one layout
 * and every later step from another. getItemViewType picks the layout by position,
 * onCreateViewHolder inflates it, and onBindViewHolder fills both layouts through the same three
 * view ids. The step list is held by reference, so setOrders swaps it and addOrders appends to
 * whichever list is held, including one passed to the second constructor.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.LogisticsEntity;
import com.pelberio.lemonlife.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckLogisticsAdapter extends RecyclerView.Adapter<CheckLogisticsAdapter.ViewHolder> {

    private Context mContext;
    private static final int TYPE_CURRENT = 1;
    private static final int TYPE_HISTORY = 2;

    /**
     * Backing list of steps, read by index, so each row position maps straight to
     * mOrders.get(position).
     */
    private List<LogisticsEntity.DataBean.ResultListBean> mOrders;


    public CheckLogisticsAdapter(Context context) {
        this.mContext = context;
        mOrders = new ArrayList<>();
    }

    public CheckLogisticsAdapter(Context context, List<LogisticsEntity.DataBean.ResultListBean> orders) {
        this.mContext = context;
        this.mOrders = orders;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the current step; e.g. with four steps, position 0 gets TYPE_CURRENT
        // and positions 1 to 3 get TYPE_HISTORY.
        return position == 0 ? TYPE_CURRENT : TYPE_HISTORY;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = null;


        if (viewType == TYPE_CURRENT) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.logistics_check_item, parent,
                    false);
            holder = new ViewHolder(view);
        } else if (viewType == TYPE_HISTORY) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.logistics_uncheck_item, parent,
                    false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogisticsEntity.DataBean.ResultListBean step = mOrders.get(position);
        holder.context.setText(step.getContext());
        holder.time.setText(TimeUtils.getStrTime(step.getTime()));
        // Only the last row hides its divider; e.g. with four steps that is position 3.
        if (position == mOrders.size() - 1)
            holder.divider.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView context;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            context = itemView.findViewById(R.id.context);
            time = itemView.findViewById(R.id.time);
        }
    }

    public List<LogisticsEntity.DataBean.ResultListBean> getOrders() {
        return mOrders;
    }

    public void setOrders(List<LogisticsEntity.DataBean.ResultListBean> orders) {
        // A null or empty list is ignored, so the shown steps cannot be cleared through this
        // method.
        if (orders == null || orders.size() == 0) {
            return;
        }
        mOrders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<LogisticsEntity.DataBean.ResultListBean> orders) {

        if (orders == null || orders.size() == 0) {
            return;
        }
        int length = mOrders.size();
        mOrders.addAll(orders);

        // Announces only the new tail: with 5 existing steps and 3 added, rows 5 to 7 are
        // inserted.
        notifyItemRangeInserted(length, orders.size());
    }
}
