/*
 * Stand-in for CircularReveal's ViewAnimationUtils (io.codetail), which is not served.
 */
package io.codetail.animation;

import android.view.View;

public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    /**
     * A reveal of view through a circle centred at (centerX, centerY), relative to view, whose
     * radius goes from startRadius to endRadius. It starts on start().
     */
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius,
            float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
