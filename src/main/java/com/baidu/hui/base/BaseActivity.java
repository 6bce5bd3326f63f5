/*
 * Base activity that keeps at most one loading/error overlay, fades out and removes an ad view,
 * and cancels queued network requests and flushes the cache when it stops while the app is in the
 * background. Retry taps on the overlay reach onRetry() through ActivityRetryListener. The ad fade
 * ends in removeAdView() through AdAnimationEndListener. Swipe-back stays off unless a subclass
 * overrides shouldEnableSwipeBack().
 */
package com.baidu.hui.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.baidu.hui.App;
import com.baidu.hui.customview.AdView;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.Refreshable;
import com.baidu.hui.customview.RetryListener;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.RequestQueueHolder;
import com.baidu.hui.util.StatusBarUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {
    public static String currentActivity;

    private ViewGroup adContainer;
    private AdView adView;

    private NetworkErrorView loadingOverlay;

    private Refreshable adCloseListener = new DismissAdListener(this);

    private RetryListener retryListener = new ActivityRetryListener(this);

    public NetworkErrorView showLoading(int viewResId) {
        // Any current overlay is dropped first, so loadingOverlay only ever holds the newest one
        // and dismissLoading() can clear it.
        dismissLoading();
        loadingOverlay = NetworkErrorView.create(this).showOver(findViewById(viewResId)).setRetryListener(retryListener);
        return loadingOverlay;
    }

    /**
     *
     * @param viewResId contentView.
     * @param message loading message
     */
    protected NetworkErrorView showLoadingMessage(int viewResId, String message) {
        dismissLoading();
        loadingOverlay = NetworkErrorView.create(this).showWithTitle(findViewById(viewResId), message).setRetryListener(retryListener);
        return loadingOverlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.enableTranslucentStatus(this);
        // The flag comes from the overridable hook, which defaults to false.
        setSwipeBackEnable(shouldEnableSwipeBack());
    }

    @Override
    protected void onStop() {
        super.onStop();
        App application = (App)getApplicationContext();
        // This runs only when the whole app has gone to the background, not on every screen
        // change. RequestCancelFilter matches every request, so all queued requests in the shared
        // queue are cancelled before the cache is flushed.
        if (AppUtil.isAppInBackground(this) && application != null) {
            CacheManager cache = CacheManager.getInstance();
            if (cache != null) {
                if (RequestQueueHolder.getQueue() != null) {
                    RequestQueueHolder.getQueue().cancelAll(new RequestCancelFilter(this));
                }
                cache.flushCache(false);

            }
        }
    }

    protected void onRetry() {}

    protected boolean shouldEnableSwipeBack() {
        return false;
    }

    protected void dismissAd() {
        fadeOutAd();
    }

    protected void removeAdView() {
        if (adView != null) {
            // adContainer must be set whenever adView is non-null. Clearing the listener and the
            // field turns repeat calls into no-ops.
            adContainer.removeView(adView);
            adView.setAdViewListener(null);
            adView = null;
        }
    }

    protected void fadeOutAd() {
        if (adView != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            // Fades from fully opaque to transparent over 3000 ms. The end listener then calls
            // removeAdView().
            animation.setDuration(3000);
            animation.setAnimationListener(new AdAnimationEndListener(this));

            adView.startAnimation(animation);
        }
    }

    public void dismissLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.dismiss();
            loadingOverlay = null;
        }
    }

}
