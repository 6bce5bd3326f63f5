/*
 * Keeps the callback in a package-private field that NotificationListResponseListener reads. If
 * the callback is null when a reply arrives, that reply is silently dropped.
 */
package com.baidu.hui.request;

import com.baidu.hui.App;

/**
 * Requests a page of the deals of the user's subscriptions (/facade/hui/app/subscribe/item/list).
 * Results go through NotificationListResponseListener.
 */
public class NotificationRequester extends BaseRequest {
    NotificationListCallback callback;

    public NotificationRequester() {
        super(App.getContext());
        listener = new NotificationListResponseListener(this);
    }

    public void setCallback(NotificationListCallback callback) {
        this.callback = callback;
    }
}
