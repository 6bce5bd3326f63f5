/*
 * Hooks pull-to-refresh on the notification list: when the refresh layout reports it is finished,
 * the fragment reloads from the first page.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;

class NotificationRefreshListener implements FinishCallback {
    final SubscribeNotificationFragment fragment;

    NotificationRefreshListener(SubscribeNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.loadFirstPage();
    }
}
