/*
 * Keeps the delete callback in a package-private field that SubscribeOperateResponseListener
 * reads. If the callback is still null when a reply arrives, the result is silently dropped.
 */
package com.baidu.hui.request;

import com.baidu.hui.App;

/**
 * Removes subscriptions (/facade/hui/app/subscribe/delete). Results go through
 * SubscribeOperateResponseListener.
 */
public class ManageDeleteRequester extends BaseRequest {
    ManageDeleteCallback callback;

    public ManageDeleteRequester() {
        super(App.getContext());
        listener = new SubscribeOperateResponseListener(this);
    }

    public void setCallback(ManageDeleteCallback callback) {
        this.callback = callback;
    }
}
