/*
 * Scrolls MainFragment's list back to the top when tapped, after asking the shared list animator
 * to show the header.
 */
package com.baidu.hui.fragment;

import android.os.Build;
import android.view.View;

import com.baidu.hui.util.ListAnimationManager;

class MainScrollTopClickListener implements View.OnClickListener {

    final MainFragment fragment;

    MainScrollTopClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ListAnimationManager.getListAnimator().showHeader();

        // scroll to top smoothly
        if (fragment.listView.getFirstVisiblePosition() > 7) {
            fragment.listView.setSelection(7);
        }
        // smoothScrollToPosition needs API 8 or later, so older devices jump straight to row 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            fragment.listView.smoothScrollToPosition(0);
        } else {
            fragment.listView.setSelection(0);
        }
    }
}
