/*
 * Makes an activity's status bar translucent on KitKat and later by setting
 * FLAG_TRANSLUCENT_STATUS in the window's layout params. On older versions the window is left as
 * it is.
 */
package com.baidu.hui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void enableTranslucentStatus(Activity activity) {
        if (isKitKatOrAbove()) {
            setTranslucentStatus(activity, true);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {

        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The modified params must be applied again with setAttributes before the flag change
        // takes effect.
        win.setAttributes(winParams);
    }

    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
