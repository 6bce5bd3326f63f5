/*
 * Handles clicks on the error view's back button by posting the back-press runnable to run 300 ms
 * later on the view's handler.
 */
package com.baidu.hui.customview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final NetworkErrorView owner;

    ReloadClickListener(NetworkErrorView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // go back after a short delay
        owner.handler.postDelayed(owner.backPressRunnable, 300);
    }
}
