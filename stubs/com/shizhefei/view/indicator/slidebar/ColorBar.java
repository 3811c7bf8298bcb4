package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the ViewPagerIndicator library's ColorBar: a coloured bar drawn under the selected
 * tab, of the given height and width (the tab's width when no width is set).
 */
public class ColorBar {
    private final Paint paint = new Paint();
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Draws the bar centred between left and right, resting on bottom.
     */
    public void draw(Canvas canvas, int left, int right, int bottom) {
        int w = width > 0 ? width : right - left;
        int start = (left + right - w) / 2;
        canvas.drawRect(start, bottom - height, start + w, bottom, paint);
    }
}
