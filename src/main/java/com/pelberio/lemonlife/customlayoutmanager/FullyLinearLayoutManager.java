/*
 * Vertical list layout manager whose measured height is its padding plus the full height of every
 * item, so a RecyclerView inside a scrolling parent is sized to show all rows. Its static
 * measureItem measures one item off screen through the Recycler, and FullyGridLayoutManager uses
 * it as well.
 */
package com.pelberio.lemonlife.customlayoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 纵向列表：测量时量出所有条目的高度，放在ScrollView里时列表完整显示
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // False sends measuring to the onMeasure override below.
        return false;
    }

    /**
     * 不做预布局：预布局时被删掉的条目已没有位置，onMeasure按位置取条目会出错
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < state.getItemCount(); i++) {
            // Each item gets the width left after horizontal padding; heights are summed with no
            // cap, so every pass measures every item in the list.
            height += measureItem(this, recycler, i, width - getPaddingLeft() - getPaddingRight());
        }
        setMeasuredDimension(width, chooseSize(heightSpec, height, getMinimumHeight()));
    }

    /**
     * 按给定宽度测量第position个条目，返回它占的高度（含外边距和分割线）
     */
    static int measureItem(RecyclerView.LayoutManager layoutManager, RecyclerView.Recycler recycler, int position, int width) {
        // May create and bind a view for this position through the adapter.
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        Rect insets = new Rect();
        layoutManager.calculateItemDecorationsForChild(view, insets);
        int widthUsed = params.leftMargin + params.rightMargin + insets.left + insets.right;
        // Width is fixed to the given width less margins and decoration insets; height is
        // unspecified, so the item reports its natural height.
        view.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), widthUsed, params.width),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, params.height));
        int height = view.getMeasuredHeight() + params.topMargin + params.bottomMargin + insets.top + insets.bottom;
        // Hands the view back to the Recycler so that layout can reuse it; measuring does not keep
        // it attached.
        recycler.recycleView(view);
        return height;
    }
}
