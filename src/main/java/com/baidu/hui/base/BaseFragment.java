/*
 * Base fragment that uses its host BaseActivity's loading overlay but sends retry taps to its own
 * onRetry(). It saves its hidden state and restores it when recreated, and it offers an
 * alpha-and-scale fade for views. The overlay calls do nothing, or return null, when the host is
 * not a BaseActivity.
 */
package com.baidu.hui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.baidu.hui.customview.BackEaseInterpolator;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.RetryListener;

import me.imid.swipebacklayout.lib.app.SwipeBackFragment;

public class BaseFragment extends SwipeBackFragment {

    private RetryListener retryListener = new FragmentRetryListener(this);

    public NetworkErrorView showLoadingMessage(int viewResId, final String message) {
        if (getActivity() instanceof BaseActivity) {
            // This replaces the retry listener that the activity's showLoadingMessage set, so a
            // retry reaches this fragment instead of the activity.
            return ((BaseActivity) getActivity()).showLoadingMessage(viewResId, message).setRetryListener(retryListener);
        }

        return null;
    }

    public void showLoading(int viewResId) {
        // Redirects retries the same way as above. Nothing is shown when the host is another
        // activity type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(viewResId).setRetryListener(retryListener);
        }
    }

    protected void onRetry() {}

    protected boolean shouldEnableSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag written by onSaveInstanceState(Bundle). Only a stored true runs the call chain below.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isHidden", false)) {
            getFragmentManager().beginTransaction().hide(this).commit();
        }

        setSwipeBackEnable(shouldEnableSwipeBack());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate(Bundle).
        outState.putBoolean("isHidden", isHidden());
    }

    public void fadeView(final View view, final int visibility) {
        float scale = 1.0f;
        ViewPropertyAnimator animator = view.animate();
        float targetAlpha;
        // VISIBLE targets alpha 1 and scale 1. Any other visibility targets alpha 0 and scale 0,
        // so INVISIBLE on an opaque view shrinks it and fades it out.
        if (visibility == View.VISIBLE) {
            targetAlpha = 1.0f;
        } else {
            targetAlpha = 0.0f;
        }

        // A GONE view is switched to the requested visibility first so the animation can be seen.
        // Other views keep their visibility.
        if (View.GONE == view.getVisibility()) {
            view.setVisibility(visibility);
        }

        // The animation is skipped when the view already has the target alpha.
        if (view.getAlpha() != targetAlpha) {
            animator.alpha(targetAlpha);
            if (visibility != View.VISIBLE) {
                scale = 0.0f;
            }
            animator.scaleX(scale).scaleY(scale);
            animator.setInterpolator(new BackEaseInterpolator());
            animator.start();
        }
    }

    public void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    protected Context getHostContext() {

        return getActivity();

    }

}
