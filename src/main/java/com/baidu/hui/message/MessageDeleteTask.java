package com.baidu.hui.message;

import android.app.Activity;

import com.baidu.hui.request.BaseRequest;

public class MessageDeleteTask extends BaseRequest {
    //This is specific to message delete callback
    MessageDeleteCallback messageDeleteCallback;

    public MessageDeleteTask(Activity context) {
        super(context);
        parentRequest = this;
        // The listener reads messageDeleteCallback when the response arrives, so setListener may come after
        // construction.
        listener = new MessageDeleteListener(this);
    }

    public void setListener(MessageDeleteCallback listener) {
        messageDeleteCallback = listener;
    }

}
