/*
 * Keeps the list callback in a package-private field that ManageListResponseListener reads. If it
 * is null when the reply arrives, the reply is dropped.
 */
package com.baidu.hui.request;

import com.baidu.hui.App;

/**
 * Requests a page of the user's subscriptions (/facade/hui/app/subscribe/list). Results go through
 * ManageListResponseListener.
 */
public class ManageListRequester extends BaseRequest {
    ManageListCallback callback;

    public ManageListRequester() {
        super(App.getContext());
        listener = new ManageListResponseListener(this);
    }

    public void setCallback(ManageListCallback callback) {
        this.callback = callback;
    }
}
