package com.baidu.hui.request;

import android.app.Activity;

/**
 * Handles store/operate and store/cancle responses through CollectionOperateResponseListener.
 */
public class CollectionOperateRequester extends BaseRequest{
    private static final String TAG = CollectionOperateRequester.class.getSimpleName();
    //请求结果回调
    CollectionOperateCallback callback;
    

    public CollectionOperateRequester(Activity context) {
        super(context);
        //为基类的listener赋值
        listener = new CollectionOperateResponseListener(this);
    }

    //向外提供请求结果回调接口
    public void setListener(CollectionOperateCallback listener) {
        this.callback = listener;
    }
}
