/*
 * Linear-list decoration that uses fixed pixel offsets chosen by the layout manager's orientation.
 * Its draw methods only pass through to the base class, so it adds spacing and draws nothing.
 */
package com.pelberio.lemonlife.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeSpacesItemDecortion extends RecyclerView.ItemDecoration {

    private int getOrientation(RecyclerView parent) {
        // GridLayoutManager passes this check because it extends LinearLayoutManager, while any
        // other manager throws IllegalStateException.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        return ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {


        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {


        super.onDrawOver(c, parent, state);
    }

    //outRect为每个item_view的上下左右偏移量
    //get the item offsets for the given view position inside the adapter data set
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int direction = getOrientation(parent);
        // In a vertical list each item, the first included, gets 10 above it, so consecutive items
        // sit 10 apart, plus 5 on each side. In a horizontal list each item gets only 5 on its
        // left.
        if(direction == LinearLayoutManager.VERTICAL){
            outRect.top = 10;
            outRect.left = 5;
            outRect.right = 5;
        }else if(direction == LinearLayoutManager.HORIZONTAL){
            outRect.left = 5;
        }
    }

}
