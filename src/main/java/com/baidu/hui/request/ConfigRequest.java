package com.baidu.hui.request;

import android.content.Context;

import com.baidu.hui.json.PackageParser;

public class ConfigRequest extends BaseRequest {

    private static final String TAG2 = ConfigRequest.class.getSimpleName();
    ChannelIdListener listener2;
    PackageParser parser2 = new PackageParser();
    public ConfigRequest(Context context) {
        super(context);
        // Raw responses go to ChannelUpdateHandler. setListener stores its receiver in listener2,
        // not in the base listener.
        listener = new ChannelUpdateHandler(this);
    }

    public void setListener(ChannelIdListener listener2) {
        this.listener2 = listener2;
    }
}
