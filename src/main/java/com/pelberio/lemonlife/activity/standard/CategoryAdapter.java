package com.pelberio.lemonlife.activity.standard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelberio.lemonlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text per item, for the choice lists in popups. Items show as their text; subclasses
 * for other item types say which text in getText.
 */
public class CategoryAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> mList;

    public CategoryAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_text, viewGroup, false);
        }
        ((TextView) view).setText(getText(getItem(i)));
        return view;
    }

    protected String getText(T item) {
        return String.valueOf(item);
    }

    /**
     * Kept by reference; positions of item clicks index this list.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }
}
