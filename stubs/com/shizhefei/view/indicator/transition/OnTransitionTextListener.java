package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ViewPagerIndicator library's OnTransitionTextListener: gives a tab's text the
 * selected or unselected colour and size (in sp).
 */
public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * Switches straight between the two states; the library blends colour and size by swipe
     * progress.
     */
    public void onTransition(View tab, boolean selected) {
        TextView textView = (TextView) tab;
        textView.setTextColor(selected ? selectColor : unSelectColor);
        textView.setTextSize(selected ? selectSize : unSelectSize);
    }
}
