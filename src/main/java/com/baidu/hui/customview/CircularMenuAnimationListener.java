package com.baidu.hui.customview;

import android.os.Build;

import io.codetail.animation.SupportAnimator;

class CircularMenuAnimationListener implements SupportAnimator.AnimatorListener {

    final CircularMenuView menuView;

    CircularMenuAnimationListener(CircularMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart() {
        // do nothing
    }

    @Override
    public void onAnimationEnd() {
        // On collapse the content goes back on top. Before API 19, bringChildToFront takes effect
        // only after a requestLayout.
        if (!menuView.expanded) { // collapse
            menuView.bringChildToFront(menuView.contentGroup);
            if (Build.VERSION.SDK_INT < 19) {
                menuView.requestLayout();
            }
        }
        // The snapshot is dropped at every end, whether expanded or not.
        menuView.snapshot = null;

    }

    @Override
    public void onAnimationCancel() {
        // do nothing

    }

    @Override
    public void onAnimationRepeat() {
        // do nothing
    }

}
