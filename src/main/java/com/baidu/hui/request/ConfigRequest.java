package com.baidu.hui.request;

import android.content.Context;

import com.baidu.hui.json.PackageParser;

public class ConfigRequest extends BaseRequest {

    private static final String TAG2 = ConfigRequest.class.getSimpleName();
    ChannelIdListener channelIdListener;
    PackageParser parser2 = new PackageParser();
    public ConfigRequest(Context context) {
        super(context);
        // Raw responses go to ChannelUpdateHandler. setListener stores its receiver in channelIdListener,
        // not in the base listener.
        listener = new ChannelUpdateHandler(this);
    }

    public void setListener(ChannelIdListener channelIdListener) {
        this.channelIdListener = channelIdListener;
    }
}
