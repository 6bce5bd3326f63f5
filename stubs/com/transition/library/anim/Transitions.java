/*
 * Stand-in for the transition helpers (com.transition.library.anim), which are not served. The
 * stand-in plays no shared-view animation in the new screen: its enter transition ends on the next
 * turn of the main thread, and the listener hears that once, through a().
 */
package com.transition.library.anim;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.b.a.a.h;

public final class Transitions {

    private Transitions() {
    }

    public static void startDetailSharedElementTransition(final h listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }

    /** Lays the screen (layoutResId) out under a translucent status bar. */
    public static void setTranslucentStatus(Activity activity, int layoutResId) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
