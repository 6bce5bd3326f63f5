/*
 * Stand-in for the ActivityOptionsICS transition library (com.b.a), which is not served, under the
 * names its callers use (c = TransitionCompat): the enter transition of a screen, a fade-in of
 * its content.
 */
package com.b.a.b;

import android.app.Activity;
import android.view.View;

public final class c {

    private c() {
    }

    /** startTransition of activity, whose layout is layoutResId. */
    public static void a(Activity activity, int layoutResId) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(300);
        }
    }
}
