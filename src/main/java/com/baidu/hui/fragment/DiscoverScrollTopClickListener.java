/*
 * Go-to-top click handler that shows the list header and scrolls the discover list back to its
 * first row.
 */
package com.baidu.hui.fragment;

import android.os.Build;
import android.view.View;

import com.baidu.hui.util.ListAnimationManager;

class DiscoverScrollTopClickListener implements View.OnClickListener {

    final DiscoverFragment fragment;

    DiscoverScrollTopClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ListAnimationManager.getListAnimator().showHeader();
        //dont rush back
        if (fragment.listView.getFirstVisiblePosition() > 7) {
            fragment.listView.setSelection(7);
        }
        // smoothScrollToPosition requires API level 8 (Froyo); older devices jump to the top
        // instantly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            fragment.listView.smoothScrollToPosition(0);
        } else {
            fragment.listView.setSelection(0);
        }

    }
}
