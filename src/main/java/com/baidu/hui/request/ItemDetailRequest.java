package com.baidu.hui.request;

import android.app.Activity;

public class ItemDetailRequest extends BaseRequest {
    /**************************************************************************
     * API DESCRIPTION
     *
     * API of getting item detail.
     *
     **************************************************************************/

    private static final String TAG7 = ItemDetailRequest.class.getSimpleName();

    DetailCallback listener7;

    public ItemDetailRequest(Activity activity) {
        super(activity);
        // Raw responses go to ItemDetailResponseHandler, which reports to listener7 and parses
        // with the shared base parser.
        listener = new ItemDetailResponseHandler(this);
    }

    public void setListener(DetailCallback listener) {
        this.listener7 = listener;
    }
}
