/*
 * Handles two messages for the menu view. Message 0 starts the reveal from centerX, centerY;
 * message 1 brings the active child to the front once the view has a size.
 */
package com.baidu.hui.customview;

import android.os.Handler;
import android.os.Message;

class CircularMenuHandler extends Handler {

    final CircularMenuView menuView;

    CircularMenuHandler(CircularMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                menuView.startReveal(menuView.centerX, menuView.centerY);
                break;
            case 1:
                // retry up to 5 times until the view has been laid out
                if (menuView.getWidth() == 0 || menuView.getHeight() == 0) {
                    // state counts the retries, so after 5 of them, about 50 ms,
                    // bringActiveToFront() runs even with a zero size.
                    if (menuView.state < 5) {
                        menuView.state++;
                        // Removing pending messages first keeps only one retry in the queue.
                        menuView.handler.removeMessages(1);
                        menuView.handler.sendEmptyMessageDelayed(1, 10);
                        return;
                    }
                }
                menuView.state = 0;
                menuView.bringActiveToFront();
                break;
            default:
                break;
        }
    }
}
