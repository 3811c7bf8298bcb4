/*
 * Grid decoration that first sets all four sides to space and then removes sides according to the
 * item's adapter position.
 */
package com.pelberio.lemonlife.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration{
    private int space;
    private GridLayoutManager.LayoutParams lp;

    public GridLayoutItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        outRect.top= space;
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Position 0 keeps only its right side and position 1 keeps nothing. From 2 on, even
        // positions keep top and right and odd ones keep only top; for example pos 4 gives
        // top=right=space and pos 3 gives top=space. Because Java's -1 % 2 is -1, a view with no
        // position (-1) takes the odd branch.
        if(pos==0){
            outRect.top= 0;
            outRect.left= 0;
            outRect.bottom= 0;
        }else if(pos==1){
            outRect.top= 0;
            outRect.left= 0;
            outRect.right= 0;
            outRect.bottom= 0;
        }else{
            if(pos%2==0){
                outRect.left= 0;
                outRect.bottom= 0;
            }else{
                outRect.left= 0;
                outRect.right= 0;
                outRect.bottom= 0;
            }
        }
    }
}
