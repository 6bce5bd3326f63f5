/*
 * Image loader displayer that sets the bitmap on the target view and then fades the view in from
 * transparent, but only when the image came from a source whose flag is on. The flags are fixed at
 * construction, and the one-argument constructor turns all three on.
 */
package com.baidu.hui.util;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * image animation displayer
 */
public class FadeInDisplayer implements BitmapDisplayer {
    private final int animationDuration;
    private final boolean animateOnNetwork;
    private final boolean animateOnDisc;
    private final boolean animateOnMemory;

    public FadeInDisplayer(int animationDuration) {
        this(animationDuration, true, true, true);
    }

    public FadeInDisplayer(int animationDuration, boolean animateOnNetwork, boolean animateOnDisc,
            boolean animateOnMemory) {
        this.animationDuration = animationDuration;
        this.animateOnNetwork = animateOnNetwork;
        this.animateOnDisc = animateOnDisc;
        this.animateOnMemory = animateOnMemory;
    }

    /**
     * Animates the view's alpha property from 0 to 1, slowing toward the end; a null view is
     * skipped.
     */
    public static void animateFadeIn(View imageView, int durationMillis) {
        if (imageView != null) {
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f);
            fadeInAnimator.setDuration(durationMillis);
            fadeInAnimator.setInterpolator(new DecelerateInterpolator());
            fadeInAnimator.start();
        }
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The bitmap is set before any animation, so images from a disabled source appear at once
        // without a fade.
        imageAware.setImageBitmap(bitmap);
        if ((animateOnNetwork && loadedFrom == LoadedFrom.NETWORK)
                || (animateOnDisc && loadedFrom == LoadedFrom.DISC_CACHE)
                || (animateOnMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            animateFadeIn(imageAware.getWrappedView(), animationDuration);
        }
    }
}
