/*
 * Styles an activity's system bars. On API 19 and up it turns on the window's translucent status
 * flag, and on every version it enables status and navigation bar tinting in the system_bar_color
 * colour.
 */
package com.baidu.hui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.hui.R;
import com.baidu.hui.widget.SystemBarTintHelper;

/**
 * StatusBar辅助类
 */
public class StatusBarHelper {
    /**
     * 设置状态栏
     * 
     * @param activity activity
     */
    public static void setupStatusBar(Activity activity) {
        applyStatusBarStyle(activity);
    }

    /**
     * setup status bar state
     * 
     * @param activity -
     */
    @TargetApi(19)
    private static void setTransparentFlag(Activity activity, boolean enable) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit, leaving the window's other flags as they
        // were; the constant exists from API 19, so the caller checks the version first.
        final int bit = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (enable) {
            winParams.flags |= bit;
        } else {
            winParams.flags &= ~bit;
        }
        win.setAttributes(winParams);
    }

    /**
     * apply status bar style
     * 
     * @param activity -
     */
    private static void applyStatusBarStyle(final Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            setTransparentFlag(activity, true);
        }

        // Tinting is set up even below API 19, where the translucent flag was not set.
        SystemBarTintHelper tintManager = new SystemBarTintHelper((Activity)activity);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(activity.getResources().getColor(R.color.system_bar_color));

    }

}
