package com.baidu.hui.message;

import android.app.Activity;

import com.baidu.hui.request.BaseRequest;

public class MessageListTask extends BaseRequest {
    //This is specific to message page callback
    MessagePageCallback messagePageCallback;

    public MessageListTask(Activity context) {
        super(context);
        // Results go to messagePageCallback, read when the response arrives, so setListener may follow
        // construction.
        listener = new MessagePageListener(this);
    }

    public void setListener(MessagePageCallback listener) {
        messagePageCallback = listener;
    }
}
