/*
 * Renders the menu's contentGroup into a new ARGB_8888 bitmap and publishes it as
 * menuView.snapshot, which CircularMenuAnimationListener clears when a reveal animation ends.
 */
package com.baidu.hui.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

class CircularMenuBitmapThread extends Thread {

    final CircularMenuView menuView;

    CircularMenuBitmapThread(CircularMenuView menuView) {
        this.menuView = menuView;

    }

    @Override
    public void run() {
        View content = menuView.contentGroup;
        // Bitmap.createBitmap throws when the menu's width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(menuView.getWidth(), menuView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        content.draw(canvas);
        menuView.snapshot = bitmap;
    }

}
