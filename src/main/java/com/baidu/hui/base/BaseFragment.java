package com.baidu.hui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.baidu.hui.customview.BackEaseInterpolator;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.RetryListener;

import me.imid.swipebacklayout.lib.app.SwipeBackFragment;

/**
 * Routes loading overlays through the host BaseActivity, so a fragment and its activity share one
 * overlay. Retries on that overlay are pointed at this fragment instead.
 */
public class BaseFragment extends SwipeBackFragment {

    private RetryListener retryListener = new FragmentRetryListener(this);

    public NetworkErrorView showLoadingMessage(int viewResId, final String message) {
        // Returns null when the host is not a BaseActivity, so callers must check.
        if (d() instanceof BaseActivity) {
            return ((BaseActivity) d()).showLoadingMessage(viewResId, message).setRetryListener(retryListener);
        }

        return null;
    }

    /**
     * Does nothing when the host is not a BaseActivity.
     */
    public void showLoading(int viewResId) {
        if (d() instanceof BaseActivity) {
            ((BaseActivity) d()).showLoading(viewResId).setRetryListener(retryListener);
        }
    }

    protected void onRetry() {}

    protected boolean shouldEnableSwipeBack() {
        return false;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // Reads the flag written by g(Bundle). Only a stored true runs the call chain below.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isHidden", false)) {
            f().a().a(this).a();
        }

        f(shouldEnableSwipeBack());
    }

    @Override
    public void g(Bundle outState) {
        super.g(outState);
        // The key must match the one read in d(Bundle).
        outState.putBoolean("isHidden", j());
    }

    /**
     * VISIBLE animates to alpha 1 and scale 1; any other value animates to alpha 0 and scale 0.
     * Visibility is changed only when the view starts out GONE. A view already at the target alpha
     * is left untouched.
     */
    public void fadeView(final View view, final int visibility) {
        float scale = 1.0f;
        ViewPropertyAnimator animator = view.animate();
        float targetAlpha;
        if (visibility == View.VISIBLE) {
            targetAlpha = 1.0f;
        } else {
            targetAlpha = 0.0f;
        }

        if (View.GONE == view.getVisibility()) {
            view.setVisibility(visibility);
        }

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
        if (d() instanceof BaseActivity) {
            ((BaseActivity) d()).dismissLoading();
        }
    }

    protected Context getHostContext() {

        return d();

    }

}
