/*
 * Runs when the list asks for more. It requests the next page through the fragment, then places
 * the spinner at the top_offset and progress_bottom_offset dimensions and starts it.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.Callback;

/**
 * Loads the next page and shows the refresh spinner.
 */
class ManageLoadListener implements Callback {
    final SubscribeManageFragment fragment;

    ManageLoadListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.loadNextPage();
        fragment.refreshLayout.setProgressViewOffset(false,
                (int) fragment.getResources().getDimension(R.dimen.top_offset),
                (int) fragment.getResources().getDimension(R.dimen.progress_bottom_offset));
        fragment.refreshLayout.setRefreshing(true);
    }
}
