/*
 * Stand-in for the ActivityOptionsICS transition library (com.b.a), which is not served, under the
 * names its callers use: the listener of an enter transition. a() is called when the transition
 * has ended; a(View, Animator) when the animation of one shared view has ended.
 */
package com.b.a.a;

import android.animation.Animator;
import android.view.View;

public class h {

    public void a() {
    }

    public void a(View view, Animator animation) {
    }
}
