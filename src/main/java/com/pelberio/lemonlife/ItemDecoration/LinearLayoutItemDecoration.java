/*
 * Linear-list decoration that puts a configurable gap below items in a vertical list and between
 * items in a horizontal one.
 */
package com.pelberio.lemonlife.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration{
    private int space;

    public LinearLayoutItemDecoration(int space) {
        this.space=space;
    }

    private int getOrientation(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        return ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int direction = getOrientation(parent);
        if(direction == LinearLayoutManager.VERTICAL){
            // Every item, the last one included, gets space below it.
            outRect.bottom=space;
        }else if(direction == LinearLayoutManager.HORIZONTAL){
            // Only the first item has no leading gap, so a horizontal row starts flush; for
            // example space 12 puts 12 between each pair and none before the first item. A view
            // with no position (-1) still gets the gap.
            if(pos==0){
                outRect.left=0;
            }else{
                outRect.left=space;
            }
        }
    }
}
