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

    DiscoverShowCaseCallback listener3;

    public DiscoverShowCaseRequest(Context context) {
        super(context);
        // The base listener takes the raw response and passes it to listener3. Set listener3
        // before the response arrives, or that response is dropped.
        listener = new DiscoverShowCaseResponseHandler(this);
    }

    public void setListener(DiscoverShowCaseCallback listener) {
        this.listener3 = listener;
    }
}
