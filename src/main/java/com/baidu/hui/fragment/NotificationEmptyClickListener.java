/*
 * Sends the empty page's button press through the host activity's manage callback, and that
 * callback shows the popup.
 */
package com.baidu.hui.fragment;

import android.view.View;

/**
 * The empty page's button opens the popup that adds a subscription.
 */
class NotificationEmptyClickListener implements View.OnClickListener {
    final SubscribeNotificationFragment fragment;

    NotificationEmptyClickListener(SubscribeNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.getManageCallback().showPopWindow();
    }
}
