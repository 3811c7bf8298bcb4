/*
 * Builds its three TextViews in code and handles their clicks itself. "+" and "-" change the value
 * by one through setValue, which updates the middle text, and then notify the listener. Values
 * given through setValue or setMaxValue are not checked against the range and are not reported.
 */
package com.pelberio.lemonlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: "-", the value and "+". The value stays between 1 and the max value, and each
 * step that changes it is reported to the listener with the new value.
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {

    private TextView mSub;
    private TextView mValue;
    private TextView mAdd;
    /**
     * Starts at 1, the lower bound that onClick enforces.
     */
    private int value = 1;
    /**
     * In practice unbounded until setMaxValue is called.
     */
    private int maxValue = Integer.MAX_VALUE;
    private OnButtonClickListener mOnButtonClickListener;

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels; at density 2 that is 16 px on each side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        // newText adds each view as it creates it, so creation order is the order in the row.
        mSub = newText(context, "-", padding);
        mValue = newText(context, String.valueOf(value), padding);
        mAdd = newText(context, "+", padding);
        mSub.setOnClickListener(this);
        mAdd.setOnClickListener(this);
    }

    private TextView newText(Context context, String text, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        addView(textView);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // At the bound nothing happens: with value 5 and max value 5, "+" neither changes the
        // value nor calls the listener.
        if (v == mAdd && value < maxValue) {
            // Set before the callback, so the listener receives the new value, for example 4 after
            // "+" from 3.
            setValue(value + 1);
            // OtherOrderConfirmActivity sets no listener.
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onButtonAddClick(v, value);
            }
        } else if (v == mSub && value > 1) {
            setValue(value - 1);
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onButtonSubClick(v, value);
            }
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Not clamped: after setValue(0), "-" does nothing and "+" brings the value to 1.
     */
    public void setValue(int value) {
        this.value = value;
        mValue.setText(String.valueOf(value));
    }

    public void setMaxValue(int maxValue) {
        // Lowering the max does not change the current value.
        this.maxValue = maxValue;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * Adding and subtracting are reported separately, each with the value after the change.
     */
    public interface OnButtonClickListener {

        void onButtonAddClick(View view, int value);

        void onButtonSubClick(View view, int value);
    }
}
