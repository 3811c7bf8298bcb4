/*
 * Grows a view open by animating its layout height from zero to the value
 * DisplayUtils.disNumber(606) returns, over the animator's default duration.
 */
package com.pelberio.lemonlife.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimUtils {


    public static void animateOpen(final View view) {
        // Made visible first, so the growth from height zero can be seen.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, DisplayUtils.disNumber(606));
        animator.start();
    }

    private static ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                // Reassigning the params requests a new layout; changing the height field alone
                // would not trigger one.
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
