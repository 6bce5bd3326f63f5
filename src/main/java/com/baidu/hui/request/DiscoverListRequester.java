/*
 * Requester for the discover list. Construction installs a DiscoverListResponseListener as the
 * inherited listener, which reports to the DiscoverListCallback given by setListener.
 */
package com.baidu.hui.request;

import android.content.Context;

public class DiscoverListRequester extends BaseRequest{
    private static final String TAG = DiscoverListRequester.class.getSimpleName();
    //请求结果回调
    DiscoverListCallback callback;

    public DiscoverListRequester(Context context) {
        super(context);
        //为基类的listener赋值
        listener = new DiscoverListResponseListener(this);
    }

    //向外提供请求结果回调接口
    public void setListener(DiscoverListCallback listener) {
        this.callback = listener;
    }
}
