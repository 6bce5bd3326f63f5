package com.baidu.hui.request;

import android.app.Activity;

import com.baidu.hui.json.PackageParser;

public class StartScreenRequest extends BaseRequest {

    /**************************************************************************
     * API DESCRIPTION
     *
     * API of starting screen.
     *
     **************************************************************************/
    private static final String TAG4 = StartScreenRequest.class.getSimpleName();

    StartScreenCallback startScreenCallback;

    PackageParser parser3 = new PackageParser();
    public StartScreenRequest(Activity activity) {
        super(activity);
        // The handler parses with parser3, this request's own PackageParser, rather than the
        // shared base parser. Its receiver lives in startScreenCallback.
        listener = new StartScreenResponseHandler(this);
    }

    public void setListener(StartScreenCallback listener) {
        this.startScreenCallback = listener;
    }
}
