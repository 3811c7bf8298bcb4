package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the EasyPopup library: a PopupWindow of an inflated layout, shown next to an anchor
 * view, which can dim the window behind it while shown.
 */
public class EasyPopup {
    private static final int ABOVE = 1;
    private static final int RIGHT = 2;

    private final Context context;
    private int layoutId;
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;
    /**
     * Starts at 0, so dimming with no setDimValue call is fully transparent; the library defaults
     * this to 0.7.
     */
    private float dimValue;
    private int dimColor = Color.BLACK;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private PopupWindow popupWindow;
    private View contentView;
    private ViewGroup dimRoot;
    private ColorDrawable dim;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup createPopup() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height, focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) contentView.findViewById(id);
    }

    /**
     * Shows the popup beside anchor: verticalGravity 1 above it, 2 below it; horizontalGravity 2 to
     * its right, 0 centred on it. x and y shift the result.
     */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        contentView.measure(measureSpec(width, metrics.widthPixels), measureSpec(height, metrics.heightPixels));
        // Only RIGHT is handled; every other horizontal gravity, including the library's LEFT (1)
        // and align values, centres the popup on the anchor.
        int xOff = horizontalGravity == RIGHT ? anchor.getWidth() : (anchor.getWidth() - contentView.getMeasuredWidth()) / 2;
        // Only ABOVE is handled; any other value, including the library's centre (0) and align
        // values, puts the popup below the anchor.
        int yOff = verticalGravity == ABOVE ? -anchor.getHeight() - contentView.getMeasuredHeight() : 0;
        showDim();
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private int measureSpec(int size, int screenSize) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screenSize, View.MeasureSpec.AT_MOST);
    }

    private void showDim() {
        if (backgroundDimEnable) {
            dimRoot = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            dim = new ColorDrawable(dimColor);
            dim.setBounds(0, 0, dimRoot.getWidth(), dimRoot.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimRoot.getOverlay().add(dim);
        }
    }

    private void clearDim() {
        if (dim != null) {
            dimRoot.getOverlay().remove(dim);
            dim = null;
        }
    }
}
