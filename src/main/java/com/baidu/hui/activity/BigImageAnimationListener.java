/*
 * Both superclass callbacks run the same steps: pass the image URLs to the activity, make the
 * pager visible, then hide the cover, so whichever one fires, the activity ends up in the same
 * state.
 */
package com.baidu.hui.activity;

import android.animation.Animator;
import android.view.View;

/*
 * Switches from the cover to the image pager.
 */
class BigImageAnimationListener extends com.b.a.a.h {
    final String[] images;
    final BigImageActivity activity;

    BigImageAnimationListener(BigImageActivity activity, String[] images) {
        super();
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void a() {
        super.a();
        activity.showImages(images);
        activity.pagerView.setVisibility(View.VISIBLE);
        activity.coverView.setVisibility(View.GONE);
    }

    @Override
    public void a(View view, Animator animation) {
        // Matches the no-argument overload step for step.
        super.a(view, animation);
        activity.showImages(images);
        activity.pagerView.setVisibility(View.VISIBLE);
        activity.coverView.setVisibility(View.GONE);
    }

}
