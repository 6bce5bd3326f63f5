/*
 * Connects the swipe list to the manage fragment. A dismiss sends an unsubscribe request for each
 * swiped row and drops that row from the adapter. Scroll events pass the swipe state on to the
 * refresh layout.
 */
package com.baidu.hui.fragment;

import android.widget.ListView;

import com.baidu.hui.customview.SwipeCallback;

/**
 * A row swiped away is unsubscribed at once.
 */
class ManageScrollCallback implements SwipeCallback {
    final SubscribeManageFragment fragment;

    ManageScrollCallback(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        // Positions arrive in reverse order, so removing one row does not shift the rows still to
        // be removed. The request is built before the row leaves the list.
        for (int position : reverseSortedPositions) {
            // The id is looked up in the data manager's list at the same position the adapter
            // removes next, so the two lists must stay in the same order. It is sent as a decimal
            // string: id 42 becomes "42".
            fragment.removeItem(String.valueOf(fragment.dataManager.getSubscribeList().get(position).getId()));
            fragment.adapter.removeAt(position);
        }
    }

    @Override
    public void onScrollChanged(boolean isScroll) {
        // Tells the refresh layout whether a row is sliding sideways.
        fragment.refreshLayout.setIsHorizontalSlide(isScroll);
    }
}
