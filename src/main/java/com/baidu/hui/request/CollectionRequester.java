/*
 * Requester for the collection list. Construction installs a CollectionResponseListener as the
 * inherited listener, which reports to the CollectionCallback given by setListener.
 */
package com.baidu.hui.request;

import android.content.Context;

public class CollectionRequester extends BaseRequest{
    private static final String TAG = CollectionRequester.class.getSimpleName();
    //请求结果回调
    CollectionCallback callback;
    

    public CollectionRequester(Context context) {
        super(context);
        //为基类的listener赋值
        listener = new CollectionResponseListener(this);
    }

    //向外提供请求结果回调接口
    public void setListener(CollectionCallback listener) {
        this.callback = listener;
    }

}
