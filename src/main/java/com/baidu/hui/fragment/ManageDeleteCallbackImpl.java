/*
 * Receives the unsubscribe result for the fragment's selectedIds. On success it removes each id
 * from the stored subscriptions and refreshes the adapter. It drops the footer if the shorter list
 * fits on screen, resets the select-all label, and reloads page 1 when nothing remains.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.request.ManageDeleteCallback;
import com.baidu.hui.util.RequestTag;

/**
 * Handles the result of unsubscribing the selected tags. The spinner offset is reset on every
 * outcome.
 */
class ManageDeleteCallbackImpl implements ManageDeleteCallback {
    final SubscribeManageFragment fragment;

    ManageDeleteCallbackImpl(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int statusCode) {
        // On error, selectedIds and the stored list are left as they were.
        fragment.statsTracker.showToast(fragment.getResources().getString(R.string.toast_server_error));
        fragment.refreshLayout.setProgressViewOffset(false, fragment.collectionTopOffset, fragment.filterTopOffset);
    }

    @Override
    public void onSucceed(RequestTag requestTag) {
        // Removing from the front empties selectedIds by the time the loop ends.
        while (fragment.selectedIds.size() > 0) {
            fragment.dataManager.removeSubscribeItem(fragment.selectedIds.remove(0));
        }
        fragment.adapter.notifyDataSetChanged();
        // The footer goes only if one is attached and the remaining count no longer reaches past
        // the screen.
        if (fragment.listView.getFooterViewsCount() > 0
                && !fragment.isPageBeyondScreen(fragment.dataManager.getSubscribeList().size())) {
            fragment.listView.removeFooterView(fragment.footerView);
        }
        // Nothing is selected any more, so the label goes back to "select all".
        fragment.selectAllButton.setText(fragment.getResources().getString(R.string.select_all_defult));
        // With nothing left, page 1 is asked for again, which shows the empty state.
        if (fragment.adapter.getCount() == 0) {
            fragment.loadFirstPage();
        }
        fragment.refreshLayout.setProgressViewOffset(false, fragment.collectionTopOffset, fragment.filterTopOffset);
    }
}
