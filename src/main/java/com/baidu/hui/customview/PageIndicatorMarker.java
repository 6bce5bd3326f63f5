package com.baidu.hui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.hui.R;

/**
 * Two stacked images cross-fade between active and inactive state. The images are found in
 * onFinishInflate, so this must be inflated from a layout with children "active" and "inactive".
 */
public class PageIndicatorMarker extends FrameLayout {
    private ImageView activeImage;
    private ImageView inactiveImage;
    private boolean active = false;

    public PageIndicatorMarker(Context context) {
        this(context, null);
    }

    public PageIndicatorMarker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorMarker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the drawable resources for this marker. The two drawables are used as the active and inactive images,
     * respectively.
     * 
     * @param filledRes The drawable resource to use for the active state.
     * @param normalRes The drawable resource to use for the inactive state.
     */
    void setImageResources(int filledRes, int normalRes) {
        getResources();

        activeImage.setImageResource(filledRes);
        inactiveImage.setImageResource(normalRes);
    }

    /**
     * Sets the marker's state as active.
     * 
     * @param animate True to apply the state immediately, false to animate the transition.
     */
    void activate(boolean animate) {
        // true cancels running animations and sets the end state at once; false animates over 175
        // ms.
        if (animate) {
            activeImage.animate().cancel();
            activeImage.setAlpha(1);
            activeImage.setScaleX(1);
            activeImage.setScaleY(1);

            inactiveImage.animate().cancel();
            inactiveImage.setAlpha(0);
        }
        else {
            activeImage.animate().alpha(1).scaleX(1).scaleY(1).setDuration(175).start();
            inactiveImage.animate().alpha(0).setDuration(175).start();
        }

        active = true;
    }

    /**
     * Sets the marker's state as inactive.
     * 
     * @param animate True to apply the state immediately, false to animate the transition.
     */
    void deactivate(boolean animate) {
        if (animate) {
            inactiveImage.animate().cancel();
            inactiveImage.setAlpha(1);

            activeImage.animate().cancel();
            activeImage.setAlpha(0);
            // Inactive means the active image is transparent and at half scale; activate restores
            // scale 1.
            activeImage.setScaleX(.5f);
            activeImage.setScaleY(.5f);
        }
        else {
            inactiveImage.animate().alpha(1).setDuration(175).start();
            activeImage.animate().alpha(0).scaleX(.5f).scaleY(.5f).setDuration(175).start();
        }

        active = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Only set here, so the other methods work only after inflation has finished.
        activeImage = (ImageView) findViewById(R.id.active);
        inactiveImage = (ImageView) findViewById(R.id.inactive);
    }
}
