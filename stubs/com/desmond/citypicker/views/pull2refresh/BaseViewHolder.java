package com.desmond.citypicker.views.pull2refresh;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the city-picker library's BaseViewHolder: inflates its row layout, then lets the
 * subclass find its views (onInitializeView) and show each item (setData).
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        onInitializeView();
    }

    public void onInitializeView() {
    }

    public void setData(T data, int position) {
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
