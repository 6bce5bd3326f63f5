package com.baidu.hui.request;

import android.content.Context;

public class DiscoverShowCaseRequest extends BaseRequest {
    /**************************************************************************
     * API DESCRIPTION
     *
     * API of discover showCase
     *
     **************************************************************************/
    private static final String TAG3 = DiscoverShowCaseRequest.class.getSimpleName();

    DiscoverShowCaseCallback discoverShowCaseCallback;

    public DiscoverShowCaseRequest(Context context) {
        super(context);
        // The base listener takes the raw response and passes it to discoverShowCaseCallback. Set discoverShowCaseCallback
        // before the response arrives, or that response is dropped.
        listener = new DiscoverShowCaseResponseHandler(this);
    }

    public void setListener(DiscoverShowCaseCallback listener) {
        this.discoverShowCaseCallback = listener;
    }
}
