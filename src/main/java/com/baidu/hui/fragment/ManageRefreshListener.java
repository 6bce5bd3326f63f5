/*
 * Connects the refresh layout's FinishCallback to the fragment, restarting the list from its first
 * page.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;

class ManageRefreshListener implements FinishCallback {
    final SubscribeManageFragment fragment;

    ManageRefreshListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // Edit mode is left before the first page reloads.
        fragment.activity.setEditing(false);
        fragment.loadFirstPage();
    }
}
