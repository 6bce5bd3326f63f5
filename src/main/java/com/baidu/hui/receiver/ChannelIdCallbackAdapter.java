/*
 * Listener that PushMessageReceiver attaches to each ConfigRequest it creates. It keeps a
 * reference back to that receiver.
 */
package com.baidu.hui.receiver;

import com.baidu.hui.request.ChannelIdListener;
import com.baidu.hui.json.channelid.ChannelIdResultBean;

class ChannelIdCallbackAdapter implements ChannelIdListener{
    final PushMessageReceiver receiver;


    ChannelIdCallbackAdapter(PushMessageReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(String method, ChannelIdResultBean responseBean,
            int statusCode) {

    }

    @Override
    public void onError(int statusCode) {

    }
}
