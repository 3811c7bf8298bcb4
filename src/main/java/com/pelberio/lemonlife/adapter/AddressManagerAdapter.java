/*
 * Lists delivery addresses in a RecyclerView and marks the default one; in order-confirm mode the
 * user picks one with a checkbox. A row's checkbox reports changes only after it has been touched.
 * It then gives the listener the newly touched item and the item at last_checked, which the caller
 * keeps current through setLast_checked. The list can be replaced, extended, trimmed or patched by
 * position, and each change is reported to the RecyclerView.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.Address;
import com.pelberio.lemonlife.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerAdapter extends RecyclerView.Adapter<AddressManagerAdapter.ViewHolder> {
    private OnAddressClickListener onAddressClickListener;

    public interface OnAddressClickListener {
        /**
         * item and position are the touched row, oldItem and oldPosition come from last_checked,
         * and checked is the new checkbox state.
         */
        public void onClick(Address item, int position, Address oldItem, int oldPosition, boolean checked);
    }

    public void setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.onAddressClickListener = onAddressClickListener;
    }

    private Context mContext;
    private List<Address> mAddresses;
    /**
     * Index read as the previous selection in onCheckedChanged; it starts at 0, so the first row
     * counts as the old item until a caller sets it.
     */
    private int last_checked;
    private int last_default=-1;

    public int getLast_default() {
        return last_default;
    }

    public void setLast_default(int last_default) {
        this.last_default = last_default;
    }

    /**
     * Mode string compared in onBindViewHolder; any value other than the two checked there leaves
     * the checkbox as inflated.
     */
    private String mFrom;

    public int getLast_checked() {
        return last_checked;
    }

    public void setLast_checked(int last_checked) {
        this.last_checked = last_checked;
    }

    public AddressManagerAdapter(Context context, String from) {
        this.mContext = context;
        mAddresses = new ArrayList<>();
        this.mFrom = from;
    }

    /**
     * A null or empty list is ignored and the current rows stay; otherwise the given list itself
     * becomes the backing list.
     */
    public void setAddresses(List<Address> items) {
        if (items != null) {
            if (items.size() != 0) {
                this.mAddresses = items;
                notifyDataSetChanged();
            }
        }
    }

    public void addAddresses(List<Address> items) {
        if (items != null) {
            if (items.size() != 0) {
                // Taken before addAll so the insert notice starts at the first new row: 3 existing
                // plus 2 new gives range start 3, count 2.
                int lastPosition = mAddresses.size();
                mAddresses.addAll(items);
                notifyItemRangeInserted(lastPosition, items.size());
            }
        }
    }

    public List<Address> getAddresses() {
        return mAddresses;
    }

    /**
     * Only the removal is announced; rows after it shift up one position.
     */
    public void removeItem(int position) {
        mAddresses.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the stored entry and notifies, with newItem as payload; binding ignores payloads,
     * so the row redraws from the new item.
     */
    public void changeItem(int position, Address newItem) {
        if (newItem != null) {
            mAddresses.set(position, newItem);
            notifyItemChanged(position, newItem);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
        TextView address;
        TextView name;
        TextView phone;
        CheckBox checkBox;

        public ViewHolder(View mainView) {
            super(mainView);
            checkBox = mainView.findViewById(R.id.adress_checkBox);
            // The checked listener is attached on touch rather than here, so setChecked calls made
            // while binding do not reach the caller as user picks.
            checkBox.setOnTouchListener(this);
            address = mainView.findViewById(R.id.address);
            name = mainView.findViewById(R.id.name);
            phone = mainView.findViewById(R.id.phone);
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //设置监听
            checkBox.setOnCheckedChangeListener(this);
            return false;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both lookups index mAddresses directly, so last_checked must be a valid index into
            // the current list.
            Address item = mAddresses.get(getLayoutPosition());
            Address oldItem = mAddresses.get(getLast_checked());
            if (onAddressClickListener != null) {
                onAddressClickListener.onClick(item, getLayoutPosition(),oldItem,getLast_checked(),isChecked);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mAddresses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainView = LayoutInflater.from(mContext).inflate(R.layout.address_manager_item, parent, false);
        return new ViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Address address = mAddresses.get(position);
        String address_string = address.getAddress();
        String name_string = address.getName();
        String phone_string = address.getPhone();
        String defaultX = address.getDefault();
        boolean checked = address.isChecked();
        if (StringUtils.IsNotEmpty(address_string)) {
            // Only a default value of exactly "Y" adds the coloured default-address prefix; any
            // other value shows the plain address.
            if (defaultX.equals("Y")) {
                holder.address.setText(Html.fromHtml("<font color='#fed219'>[默认地址] </font><font color='#333333'>" + address_string + "</font>"));
            } else {
                holder.address.setText(address_string);
            }
        }
        if (StringUtils.IsNotEmpty(name_string)) {
            holder.name.setText(name_string);
        }
        if (StringUtils.IsNotEmpty(phone_string)) {
            holder.phone.setText(phone_string);
        }
        // From the mine screen the checkbox is hidden; from order confirm it mirrors the item's
        // checked flag.
        if ("from_mine_fragment".equals(mFrom)) {
            holder.checkBox.setVisibility(View.GONE);
        } else if ("from_order_confirm".equals(mFrom)) {
            // A listener left from an earlier touch would report this binding as a click.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checked);
        }
    }

}
