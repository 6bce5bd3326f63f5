/*
 * Stand-in for the ActivityOptionsICS transition library (com.b.a), which is not served, under the
 * names its callers use (a_2 = ActivityCompatICS).
 */
package com.b.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class a_2 {

    private a_2() {
    }

    /** startActivity with the options of b_2. */
    public static void a(Activity activity, Intent intent, Bundle options) {
        activity.startActivity(intent, options);
    }
}
