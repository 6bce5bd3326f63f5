package com.baidu.hui.request;

import android.content.Context;

import com.baidu.hui.json.PackageParser;

public class VersionRequest extends BaseRequest {
    /**************************************************************************
     * API DESCRIPTION
     *
     * API of version.
     *
     **************************************************************************/
    private static final String TAG5 = VersionRequest.class.getSimpleName();
    VersionCallback versionCallback;
    PackageParser parser4 = new PackageParser();
    public VersionRequest(Context context) {
        super(context);
        // The handler parses with parser4, this request's own PackageParser, and reports to
        // versionCallback.
        listener = new VersionResponseHandler(this);
    }

    public void setListener(VersionCallback listener) {
        this.versionCallback = listener;
    }
}
