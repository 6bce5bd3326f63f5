/*
 * Picks out Volley requests tagged for the comment screen. A DeleteListJson tag matches when its
 * "tag" string equals CommentActivity.TAG, and any other tag matches by equals. A null tag, or a
 * JSON read that throws, gives false.
 */
package com.baidu.hui.activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;
import com.baidu.hui.util.DeleteListJson;

import org.json.JSONException;

class CommentRequestFilter implements RequestFilter {
	final CommentActivity activity;
	CommentRequestFilter(CommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean apply(Request<?> request) {
		boolean dis = false;
		Object o = request.getTag();
		if (o != null) {
			if (o instanceof DeleteListJson) {
				DeleteListJson jsonObject = (DeleteListJson)o;
				try {
					String str = jsonObject.getString("tag");
					if (str != null && str.equals(CommentActivity.TAG)) {
						dis = true;
					}else {
						dis = false;
					}
				} catch (JSONException e) {
				}
			} else {
				dis = o.equals(CommentActivity.TAG);
			}
		}
		return dis;
	}
	
}
