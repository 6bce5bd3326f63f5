/*
 * Requester for posting comments. Its constructor installs a CommentAddResponseListener as the
 * inherited listener, which reports to the CommentAddCallback set through setListener.
 */
package com.baidu.hui.request;

import android.app.Activity;

public class CommentAddRequester extends BaseRequest{

    private static final String TAG = CommentAddRequester.class.getSimpleName();
    //请求结果回调
    CommentAddCallback callback;
    
    public CommentAddRequester(Activity context) {
    	super(context);
    	// 为基类的listener赋值
		listener = new CommentAddResponseListener(this);
    }
    
	// 向外提供add comment的请求结果回调接口
	public void setListener(CommentAddCallback listener) {
		this.callback = listener;
	}
}
