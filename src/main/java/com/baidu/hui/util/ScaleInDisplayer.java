/*
 * Image loader displayer that sets the bitmap and then plays a vertical grow-in on the target
 * view, but only for sources whose flag is on; the one-argument constructor enables all three
 * sources.
 */
package com.baidu.hui.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ScaleInDisplayer implements BitmapDisplayer {
    private final int animationDuration;
    private final boolean animateOnNetwork;
    private final boolean animateOnDisc;
    private final boolean animateOnMemory;

    public ScaleInDisplayer(int animationDuration) {
        this(animationDuration, true, true, true);
    }

    public ScaleInDisplayer(int animationDuration, boolean animateOnNetwork, boolean animateOnDisc,
            boolean animateOnMemory) {
        this.animationDuration = animationDuration;
        this.animateOnNetwork = animateOnNetwork;
        this.animateOnDisc = animateOnDisc;
        this.animateOnMemory = animateOnMemory;
    }

    public static void animateScale(View imageView, int durationMillis) {
        if (imageView != null) {
            // Width stays full while height grows from half to full; with this constructor the
            // pivot is the view's top-left corner, so the image unfolds downward. This is a view
            // animation, so the view's layout and properties are not changed.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.5f, 1.0f);
            scaleAnimation.setDuration(durationMillis);
            scaleAnimation.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Set first so the bitmap shows even when no animation runs.
        imageAware.setImageBitmap(bitmap);
        if ((animateOnNetwork && loadedFrom == LoadedFrom.NETWORK)
                || (animateOnDisc && loadedFrom == LoadedFrom.DISC_CACHE)
                || (animateOnMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            animateScale(imageAware.getWrappedView(), animationDuration);
        }
    }
}
