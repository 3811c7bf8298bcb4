/*
 * Lists the store's income records as ListView rows showing the detail text, the buyer name, a
 * formatted create time and the amount as a plus-signed yuan value. setList replaces the list and
 * redraws. getView reuses rows through a ViewHolder kept in each row's tag.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.StoreIncomeEntity;
import com.pelberio.lemonlife.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The store's income records: detail, buyer name, time and amount.
 */
public class IncomeAdapter extends BaseAdapter {

    private Context mContext;
    private List<StoreIncomeEntity.DataBean.ResultListBean> mList;

    public IncomeAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Callers may pass null before any load returned data.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated only when the ListView passes no recycled row. The holder saved as the tag
            // lets recycled rows skip the four lookups.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_income, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        StoreIncomeEntity.DataBean.ResultListBean bean = mList.get(i);
        // The record's detail goes into the name view, and the buyer's user name goes into the
        // people view.
        holder.mName.setText(bean.getDetail());
        holder.mPeople.setText(bean.getUserName());
        holder.mTime.setText(TimeUtils.getStrTime(bean.getCreateTime()));
        // Amounts are whole cents, for example 1999 shows as "+19.99".
        DecimalFormat df = new DecimalFormat("######0.00");
        // The format keeps exactly two decimals and at least one integer digit, so 5 cents shows
        // as "+0.05".
        holder.mPrice.setText("+" + df.format(bean.getIncomePrice() / 100.0));
        return view;
    }

    public void setList(List<StoreIncomeEntity.DataBean.ResultListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the four text views of one row, so each bind only sets text.
     */
    class ViewHolder {
        TextView mName;
        TextView mPeople;
        TextView mTime;
        TextView mPrice;

        ViewHolder(View view) {
            mName = view.findViewById(R.id.name);
            mPeople = view.findViewById(R.id.people);
            mTime = view.findViewById(R.id.time);
            mPrice = view.findViewById(R.id.price);
        }
    }
}
