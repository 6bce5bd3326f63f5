/*
 * Shows a loading indicator made of two animations at once: a frame animation loaded from a
 * drawable resource as the image, and a LoadingDrawable as the background. Each constructor builds
 * both through initDrawables. They start when the view is attached to a window, and setVisibility
 * stops or restarts them, so every path here expects initDrawables to have run first.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.baidu.hui.R;

public class LoadingView extends ImageView {

    private LoadingDrawable loadingDrawable;
    private AnimationDrawable frameAnimation;

    public LoadingView(final Context context) {
        super(context);
        initDrawables();
    }

    public LoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public LoadingView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    private void initDrawables() {
        // The frame animation comes from resources, while the background drawable is handed this
        // view, so both exist before any attach or visibility call.
        frameAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_hui_loading);
        loadingDrawable = new LoadingDrawable(getContext(), this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != frameAnimation) {
            setImageDrawable(frameAnimation);
            frameAnimation.start();
        }
        setBackgroundDrawable(loadingDrawable);
        loadingDrawable.start();
    }

    @Override
    public void setVisibility(final int visibility) {
        if (View.GONE == visibility || View.INVISIBLE == visibility) {
            frameAnimation.setVisible(false, true);
            loadingDrawable.stop();
            frameAnimation.stop();
        }
        else {
            // Rewinds to the first frame before running, so showing the view again restarts the
            // animation from its beginning rather than from where it stopped.
            frameAnimation.selectDrawable(0);
            frameAnimation.run();
            frameAnimation.setVisible(true, true);
            loadingDrawable.start();
        }

        super.setVisibility(visibility);
    }
}
