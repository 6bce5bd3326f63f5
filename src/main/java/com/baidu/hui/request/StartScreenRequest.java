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

    StartScreenCallback listener4;

    PackageParser parser3 = new PackageParser();
    public StartScreenRequest(Activity activity) {
        super(activity);
        // The handler parses with parser3, this request's own PackageParser, rather than the
        // shared base parser. Its receiver lives in listener4.
        listener = new StartScreenResponseHandler(this);
    }

    public void setListener(StartScreenCallback listener) {
        this.listener4 = listener;
    }
}
