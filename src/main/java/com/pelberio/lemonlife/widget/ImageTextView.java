package com.pelberio.lemonlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Sort tab: a label with its up/down arrow as the right compound drawable. The screen sets the
 * colour and the arrow (sort_arrows, sort_arrows_up, sort_arrows_down) on each tap.
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
