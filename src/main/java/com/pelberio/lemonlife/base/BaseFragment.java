/*
 * Lets subclasses supply only a layout id and override hooks, while this base class does the
 * shared fragment setup. It inflates the layout, sends clicks from every clickable view in it to
 * one onClick, and then runs the subclass hooks. Both context fields are set at the start of
 * onCreateView, so the hooks can use them but constructors cannot.
 */
package com.pelberio.lemonlife.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Fragment基类：onCreateView中加载getLayoutId()，再依次调用initView、initViews、initData、
 * initSearchListener。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set at the start of every onCreateView and null before the first one; showMessage reads this
     * field.
     */
    protected Activity context;
    /**
     * Holds the same Activity as context, under a Context type.
     */
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        mContext = context;
        // Passes false for attach because the fragment manager adds the returned view to the
        // container itself; passing true would give the view a parent twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Wiring runs before the hooks, so a listener that a hook sets on a view replaces this
        // one.
        setClickListener(view);
        initView(view);
        initViews(view);
        initData();
        initSearchListener();
        return view;
    }

    /**
     * 布局里的android:onClick到不了Fragment，所以布局中可点击的控件都交给onClick处理
     */
    private void setClickListener(View view) {
        // AdapterView不能设置OnClickListener
        if (view instanceof AdapterView) {
            // Returning here also skips the AdapterView's children, so clickable rows inside lists
            // are left alone.
            return;
        }
        if (view.isClickable()) {
            view.setOnClickListener(this);
        }
        // Visits the whole tree depth-first; a clickable ViewGroup gets the listener and its
        // children are still visited.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClickListener(group.getChildAt(i));
            }
        }
    }

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    protected void initData() {
    }

    protected void initSearchListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 请求的页码已超出总页数
     */
    protected boolean isLastPage(int page, int allpage) {
        // Strict comparison: page 3 of 3 gives false and page 4 gives true; with allpage 0, page 1
        // already gives true.
        return page > allpage;
    }

    protected void showMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
