/*
 * Requester for CMS pages. Its constructor installs a CmsResponseListener as the inherited
 * listener, and setListener stores the CmsCallback that this listener reports to.
 */
package com.baidu.hui.request;

import android.app.Activity;

import com.baidu.hui.json.PackageParser;

public class CmsRequester extends BaseRequest{

    private static final String TAG = CmsRequester.class.getSimpleName();
    //请求结果回调
    CmsCallback callback;
    
    //解析器
    PackageParser responseParser = new PackageParser();;

    public CmsRequester(Activity context) {
        super(context);
        //为基类的listener赋值
        listener = new CmsResponseListener(this);
    }

    //向外提供请求结果回调接口
    public void setListener(CmsCallback listener) {
        this.callback = listener;
    }
    
}
