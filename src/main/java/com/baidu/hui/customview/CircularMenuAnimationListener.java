package com.baidu.hui.customview;

import android.os.Build;

class CircularMenuAnimationListener implements io.codetail.a.h {

    final CircularMenuView menuView;

    CircularMenuAnimationListener(CircularMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void a() {
        // do nothing
    }

    @Override
    public void b() {
        // On collapse the content goes back on top. Before API 19, bringChildToFront takes effect
        // only after a requestLayout.
        if (!menuView.expanded) { // collapse
            menuView.bringChildToFront(menuView.contentGroup);
            if (Build.VERSION.SDK_INT < 19) {
                menuView.requestLayout();
            }
        }
        // The snapshot is dropped on every b() call, whether expanded or not.
        menuView.snapshot = null;

    }

    @Override
    public void c() {
        // do nothing

    }

    @Override
    public void d() {
        // do nothing
    }

}
