/*
 * Builds a report request body with target type, target id and report type. On a JSONException the
 * error is printed and also logged at error level under the class's simple name.
 */
package com.baidu.hui.json.userreport;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReportRequestPackager extends JSONObject {
	static final String TAG = UserReportRequestPackager.class.getSimpleName();

	public UserReportRequestPackager(int targetType, long targetId,
			int reportType) {
		super();
		try {
			put("targetType", targetType);
			put("targetId", targetId);
			put("reportType", reportType);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "ERROR ON PACKAGING USER REPORT REQUEST",e);
		}
	}
}
