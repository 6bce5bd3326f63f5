/*
 * Requester for comment lists. The constructor wires a CommentListResponseListener into the
 * inherited listener, which reports to the CommentListCallback set via setListener.
 */
package com.baidu.hui.request;

import android.app.Activity;

import com.baidu.hui.json.PackageParser;

public class CommentListRequester extends BaseRequest{

    private static final String TAG = CommentListRequester.class.getSimpleName();
    //请求结果回调
    CommentListCallback callback;
    
    //解析器
    PackageParser responseParser = new PackageParser();

    public CommentListRequester(Activity context) {
    	super(context);
    	// 为基类的listener赋值
		listener = new CommentListResponseListener(this);
    }

	// 向外提供comment list的请求结果回调接口
	public void setListener(CommentListCallback listener) {
		this.callback = listener;
	}
}
