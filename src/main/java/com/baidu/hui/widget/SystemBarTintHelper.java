/*
 * Draws a coloured View over the top or bottom strip of the activity's decor view, sized to the
 * system's status or navigation bar height. Each bar's view is created on its first enable and is
 * afterwards only shown or hidden. setTintColor paints whichever views already exist, so it must
 * come after the enable calls to take effect. The window's translucent flags must be set before
 * enabling, because a bar whose flag is off never gets a view.
 */
package com.baidu.hui.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the area behind translucent system bars with a view laid over the window's decor.
 * A bar that the window does not draw translucent is left alone.
 */
public class SystemBarTintHelper {

    private final Activity activity;
    private View statusBarTintView;
    private View navigationBarTintView;

    public SystemBarTintHelper(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView = setTintEnabled(statusBarTintView, enabled,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, "status_bar_height", Gravity.TOP);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintView = setTintEnabled(navigationBarTintView, enabled,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, "navigation_bar_height", Gravity.BOTTOM);
    }

    public void setTintColor(int color) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
        if (navigationBarTintView != null) {
            navigationBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Returns the view the caller stores back into its field. It is unchanged when the flag is
     * off, new on the first enable, and otherwise the same view with its visibility updated.
     */
    private View setTintEnabled(View tintView, boolean enabled, int translucentFlag, String heightName, int gravity) {
        if ((activity.getWindow().getAttributes().flags & translucentFlag) == 0) {
            return tintView;
        }
        if (enabled && tintView == null) {
            Resources res = activity.getResources();
            int id = res.getIdentifier(heightName, "dimen", "android");
            // Reads the bar height from the platform's dimen resource by name; if that resource is
            // absent, the view is added with height 0.
            int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
            tintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                    gravity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView, params);
        }
        if (tintView != null) {
            // Disabling uses GONE, so the view stays attached to the decor and is reused on the
            // next enable.
            tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        return tintView;
    }
}
