/*
 * Stand-in for the ActivityOptionsICS transition library (com.b.a), which is not served, under the
 * names its callers use (b_2 = ActivityOptionsCompatICS). The new screen grows out of the first
 * shared view; the views' ids in the new screen are not needed for that.
 */
package com.b.a;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

public class b_2 {

    private final Bundle options;

    private b_2(Bundle options) {
        this.options = options;
    }

    /** makeSceneTransitionAnimation: each pair is a view here and the id of its view there. */
    @SafeVarargs
    public static b_2 a(Activity activity, Pair<View, Integer>... sharedElements) {
        if (sharedElements.length == 0 || sharedElements[0].first == null) {
            return new b_2(ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in,
                    android.R.anim.fade_out).toBundle());
        }
        View view = sharedElements[0].first;
        return new b_2(ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight())
                .toBundle());
    }

    /** toBundle */
    public Bundle a() {
        return options;
    }
}
