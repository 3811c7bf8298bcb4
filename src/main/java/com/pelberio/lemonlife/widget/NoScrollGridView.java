package com.pelberio.lemonlife.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same grid as MyGridView, under the name NewProductActivity uses: all its rows, in full, inside a
 * scrolling parent.
 */
public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
