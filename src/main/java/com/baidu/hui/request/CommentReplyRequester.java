/*
 * Requester for comment replies. Construction installs a CommentReplyResponseListener as the
 * inherited listener, which reports to the CommentReplyCallback given by setListener.
 */
package com.baidu.hui.request;

import android.app.Activity;

public class CommentReplyRequester extends BaseRequest{
	
	private static final String TAG = CommentReplyRequester.class
            .getSimpleName();
	
    //请求结果回调
    CommentReplyCallback callback;
    
    public CommentReplyRequester(Activity context) {
    	super(context);
    	// 为基类的listener赋值
		listener = new CommentReplyResponseListener(this);
    }
    
	// 向外提供comment reply的请求结果回调接口
	public void setListener(CommentReplyCallback listener) {
		this.callback = listener;
	}
	
}
