/*
 * Requester for app version checks. The constructor installs a VersionResponseListener as the
 * inherited listener, which reports to the VersionGetCallback set through setListener.
 */
package com.baidu.hui.request;

import android.app.Activity;

import com.baidu.hui.json.PackageParser;

public class VersionRequester extends BaseRequest{

    private static final String TAG = VersionRequester.class.getSimpleName();
    //请求结果回调
    VersionGetCallback callback;
    
    //解析器
    PackageParser responseParser = new PackageParser();;

    public VersionRequester(Activity context) {
        super(context);
        //为基类的listener赋值
        listener = new VersionResponseListener(this);
    }

    //向外提供请求结果回调接口
    public void setListener(VersionGetCallback listener) {
        this.callback = listener;
    }
    
}
