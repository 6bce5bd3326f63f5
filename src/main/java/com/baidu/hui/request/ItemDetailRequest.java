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

    DetailCallback detailCallback;

    public ItemDetailRequest(Activity activity) {
        super(activity);
        // Raw responses go to ItemDetailResponseHandler, which reports to detailCallback and parses
        // with the shared base parser.
        listener = new ItemDetailResponseHandler(this);
    }

    public void setListener(DetailCallback listener) {
        this.detailCallback = listener;
    }
}
