/*
 * RecyclerView decoration that pads only a few fixed adapter positions by a configured space and
 * gives every other item no offset.
 */
package com.pelberio.lemonlife.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExamineItemDecoration extends RecyclerView.ItemDecoration{
    private int space;
    private GridLayoutManager.LayoutParams lp;

    public ExamineItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Position 1 gets left and right padding, 4 gets top, left and right, and 5 gets top only,
        // while sides left unset keep the zero RecyclerView sets before the call. Any other
        // position, including -1 for a view with no adapter position, ends with all four sides at
        // zero.
        if(pos==1){
            outRect.left = space;
            outRect.right = space;
        }else if(pos==4){
            outRect.top= space;
            outRect.left = space;
            outRect.right = space;

        }else if(pos==5){
            outRect.top= space;

        }else{
            outRect.top= 0;
            outRect.left= 0;
            outRect.bottom= 0;
            outRect.right = 0;

        }
    }
}
