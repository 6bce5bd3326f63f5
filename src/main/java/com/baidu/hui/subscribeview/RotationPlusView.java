/*
 * Wraps a centered PlusImageView and animates its rotation to show the subscribe state.
 */
package com.baidu.hui.subscribeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Subscribe status mark: a plus that turns into a cross once the tag is subscribed.
 */
public class RotationPlusView extends FrameLayout {

    private PlusImageView plusView;

    public RotationPlusView(Context context) {
        this(context, null);
    }

    public RotationPlusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The sizes are dp values scaled by screen density. For example, at density 2, 16 and 10
        // become 32 and 20 pixels.
        float density = getResources().getDisplayMetrics().density;
        plusView = new PlusImageView(context, (int) (16 * density), (int) (10 * density));
        addView(plusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void updateStatus(boolean subscribed) {
        // Rotating 45 degrees turns the plus into a cross. The 200 ms animation starts from the
        // current angle, so calling it again in quick succession does not make it jump.
        plusView.animate().rotation(subscribed ? 45f : 0f).setDuration(200).start();
    }
}
