/*
 * Requester for a discover detail entry. The constructor wires a DiscoverDetailResponseListener
 * into the inherited listener, which reports to the DiscoverDetailCallback set via setListener.
 */
package com.baidu.hui.request;

import android.app.Activity;

public class DiscoverDetailRequester extends BaseRequest{
    private static final String TAG = DiscoverDetailRequester.class.getSimpleName();
    //请求结果回调
    DiscoverDetailCallback callback;

    public DiscoverDetailRequester(Activity context) {
        super(context);
        //为基类的listener赋值
        listener = new DiscoverDetailResponseListener(this);
    }

    //向外提供请求结果回调接口
    public void setListener(DiscoverDetailCallback listener) {
        this.callback = listener;
    }

}
