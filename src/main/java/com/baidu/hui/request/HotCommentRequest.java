package com.baidu.hui.request;

import android.app.Activity;

import com.baidu.hui.json.PackageParser;

public class HotCommentRequest extends BaseRequest {

    private static final String TAG6 = HotCommentRequest.class.getSimpleName();

    HotCommentCallback hotCommentCallback;

    PackageParser parser5 = new PackageParser();

    public HotCommentRequest(Activity activity){
        super(activity);
        // The handler parses with parser5, this request's own PackageParser, and reports to
        // hotCommentCallback.
        listener = new HotCommentResponseHandler(this);
    }

    public void setListener(HotCommentCallback listener) {
        this.hotCommentCallback = listener;
    }
}
