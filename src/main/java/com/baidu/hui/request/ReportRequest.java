/*
 * Report request whose ReportHandler callback passes nothing on to callers; it also keeps its own
 * PackageParser.
 */
package com.baidu.hui.request;

import android.app.Activity;

import com.baidu.hui.json.PackageParser;

/** 上报请求 **/
public class ReportRequest extends BaseRequest {

	final static String TAG = ReportRequest.class.getSimpleName();

	public ReportRequest(Activity context) {
		super(context);
		this.listener = new ReportHandler(this);
	}

	PackageParser packageParser = new PackageParser();

}
