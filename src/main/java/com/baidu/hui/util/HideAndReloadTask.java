/*
 * Runnable that, through the stored reload listener, hides that listener's overlay view and then
 * reloads its web view.
 */
package com.baidu.hui.util;

import android.view.View;

class HideAndReloadTask implements Runnable {
    final ReloadClickListener owner;

    HideAndReloadTask(ReloadClickListener o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.overlayView.setVisibility(View.INVISIBLE);
        owner.webView.reload();
    }
}
