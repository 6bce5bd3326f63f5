/*
 * Stand-in for CircularReveal's SupportAnimator (io.codetail), which is not served: runs a
 * circular reveal's radius from start to end, clipping the view inside its RevealFrameLayout
 * parent while it runs. A view with another parent is animated without a clip.
 */
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import io.codetail.widget.RevealFrameLayout;

public class SupportAnimator {

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final ValueAnimator animator;

    SupportAnimator(final View view, final int centerX, final int centerY, float startRadius, float endRadius) {
        animator = ValueAnimator.ofFloat(startRadius, endRadius);
        if (view.getParent() instanceof RevealFrameLayout) {
            final RevealFrameLayout parent = (RevealFrameLayout) view.getParent();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    parent.setRevealClip(view, centerX, centerY, (Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    parent.setRevealClip(null, 0, 0, 0);
                }
            });
        }
    }

    public void start() {
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void cancel() {
        animator.cancel();
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }
}
