/*
 * Grid decoration giving every item the same left, right and bottom padding and no top padding.
 */
package com.pelberio.lemonlife.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeGridItemDecoration extends RecyclerView.ItemDecoration{
    private int space;
    private GridLayoutManager.LayoutParams lp;

    public HomeGridItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        // Neighbouring items in a row end up with twice the space between them; for example space
        // 8 leaves 16 between columns and 8 at the outer edges.
        outRect.left= space;
        outRect.right= space;
        outRect.bottom= space;


    }
}
