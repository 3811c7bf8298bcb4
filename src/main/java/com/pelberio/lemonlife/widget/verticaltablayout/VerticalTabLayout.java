/*
 * Scrolling column of tabs: setTabAdapter fills a vertical LinearLayout with one QTabView per
 * adapter position, and each tab's tap goes to setTabSelected. That method moves the checked
 * colour from the tab at mSelected to the tapped one and notifies the listeners. mSelected is an
 * index into the strip's children.
 */
package com.pelberio.lemonlife.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling column of tabs from a TabAdapter. The first tab starts selected without a callback;
 * a tap selects its tab and tells the listeners.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * A ScrollView holds a single child, so the tabs live in this strip rather than directly in
     * the layout.
     */
    private LinearLayout mTabStrip;
    private int mSelected;
    private List<OnTabSelectedListener> mListeners = new ArrayList<>();

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip);
    }

    /**
     * Replaces every tab and resets the selection to 0. Only getCount and getTitle are read from
     * the adapter.
     */
    public void setTabAdapter(TabAdapter adapter) {
        mTabStrip.removeAllViews();
        mSelected = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final QTabView tab = new QTabView(getContext(), adapter.getTitle(i));
            tab.setChecked(i == 0);
            tab.setOnClickListener(v -> setTabSelected(tab, position));
            mTabStrip.addView(tab);
        }
    }

    /**
     * Tapping the tab that is already selected changes nothing and sends only onTabReselected.
     */
    private void setTabSelected(QTabView tab, int position) {
        if (position == mSelected) {
            for (OnTabSelectedListener listener : mListeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        ((QTabView) mTabStrip.getChildAt(mSelected)).setChecked(false);
        tab.setChecked(true);
        mSelected = position;
        for (OnTabSelectedListener listener : mListeners) {
            listener.onTabSelected(tab, position);
        }
    }

    /**
     * Listeners are called in the order they were added, and each one is called once per tap.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
