package com.baidu.hui.message;

import android.app.Activity;

import com.baidu.hui.request.BaseRequest;

public class MessageListTask extends BaseRequest {
    //This is specific to message page callback
    MessagePageCallback listener11;

    public MessageListTask(Activity context) {
        super(context);
        // Results go to listener11, read when the response arrives, so setListener may follow
        // construction.
        listener = new MessagePageListener(this);
    }

    public void setListener(MessagePageCallback listener) {
        listener11 = listener;
    }
}
