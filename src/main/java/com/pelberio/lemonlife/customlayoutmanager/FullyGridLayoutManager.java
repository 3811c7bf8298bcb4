/*
 * Makes the RecyclerView measure its full content height instead of a window of it. It adds up all
 * rows, each as tall as its tallest item, with each item measured at one column's width through
 * FullyLinearLayoutManager.measureItem.
 */
package com.pelberio.lemonlife.customlayoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表：测量时量出所有行的高度，放在ScrollView里时列表完整显示
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView call the onMeasure below instead of its own
        // auto-measure pass.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        // Integer division: 1080 px wide with 20 px padding on each side and 3 spans gives 1040 /
        // 3 = 346 px per column.
        int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / getSpanCount();
        int height = getPaddingTop() + getPaddingBottom();
        // Steps a row at a time and treats each item as one span wide; with 7 items and 3 spans
        // the rows start at 0, 3 and 6, and the last row holds one item.
        for (int row = 0; row < state.getItemCount(); row += getSpanCount()) {
            // 一行的高度取该行最高的条目
            int rowHeight = 0;
            for (int i = row; i < row + getSpanCount() && i < state.getItemCount(); i++) {
                rowHeight = Math.max(rowHeight, FullyLinearLayoutManager.measureItem(this, recycler, i, columnWidth));
            }
            height += rowHeight;
        }
        // chooseSize uses the spec size for EXACTLY, the smaller of spec size and content height
        // for AT_MOST, and the content height for UNSPECIFIED.
        setMeasuredDimension(width, chooseSize(heightSpec, height, getMinimumHeight()));
    }
}
