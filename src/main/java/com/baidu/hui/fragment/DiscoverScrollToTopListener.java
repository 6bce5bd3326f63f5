/*
 * Click handler for the go-to-top control: it shows the list header through the shared list
 * animator and scrolls the fragment's list back to position 0.
 */
package com.baidu.hui.fragment;

import android.os.Build;
import android.view.View;

import com.baidu.hui.util.ListAnimationManager;

class DiscoverScrollToTopListener
implements View.OnClickListener {
    final ResultDiscoverFragment fragment;

    DiscoverScrollToTopListener(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    public void onClick(View view) {
        ListAnimationManager.getListAnimator().showHeader();
        // Jumping to row 7 first keeps the smooth scroll below to at most seven rows, e.g. from
        // row 40 it only animates from 7 to 0.
        if (this.fragment.listView.getFirstVisiblePosition() > 7) {
            this.fragment.listView.setSelection(7);
        }
        // smoothScrollToPosition exists from API level 8; older platforms jump straight to the top
        // with setSelection.
        if (Build.VERSION.SDK_INT >= 8) {
            this.fragment.listView.smoothScrollToPosition(0);
            return;
        }
        this.fragment.listView.setSelection(0);
    }
}
