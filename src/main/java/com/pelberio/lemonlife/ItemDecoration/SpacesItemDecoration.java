/*
 * Staggered-grid decoration that pads every item by space on the left, right and bottom, and on
 * top only for the first adapter item.
 */
package com.pelberio.lemonlife.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private StaggeredGridLayoutManager.LayoutParams lp;

    public SpacesItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Add top margin only for the first item to avoid double space between items
        if (pos == 0) {
            outRect.top = space;
        } else {
            // 得到StaggeredGridLayoutManager中的LayoutParams
            lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Dropping the right side of left-column items makes the gap between columns one space
            // wide, matching the edges: with space 10, the left column gets 10|0 and the right
            // column 10|10. Item 0 skips this branch and keeps its right padding.
            if (lp.getSpanIndex() == 0) {//左侧一列去掉右边距
                outRect.right = 0;
            }
        }
    }
}
