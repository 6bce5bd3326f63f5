/*
 * Sends subscribe-add requests and keeps the result listener that SubscribeOperateResponseListener
 * calls. Each subscribe call wraps a single tag in a one-element array for
 * SubscribeAddRequestPackager.
 */
package com.baidu.hui.request;

import com.baidu.hui.App;
import com.baidu.hui.json.subscribe.SubscribeAddRequestPackager;
import com.baidu.hui.json.subscribe.SubscribeTagBean;

/**
 * Adds subscriptions (/facade/hui/app/subscribe/add). Results go through
 * SubscribeOperateResponseListener.
 */
public class SubscribeAddHttpRequest extends BaseRequest {
    SubscribeAddHttpResultListener resultListener;

    public SubscribeAddHttpRequest() {
        super(App.getContext());
        listener = new SubscribeOperateResponseListener(this);
    }

    public void setResultListener(SubscribeAddHttpResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Subscribes to a typed word: the tag is sent by name only, with no id, and the server gives it
     * one.
     */
    public void subscribe(String subId) {
        SubscribeTagBean tag = new SubscribeTagBean();
        tag.setName(subId);
        // The reply comes back through the listener set in the constructor. If no result listener
        // has been set by then, the outcome is dropped.
        sendRequest("/facade/hui/app/subscribe/add", new SubscribeAddRequestPackager(new SubscribeTagBean[] {tag}));
    }
}
