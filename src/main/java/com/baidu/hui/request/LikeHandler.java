/*
 * Handles responses to like operations, for both the logged-in and unlogin endpoints. It reports
 * like and dislike counts plus the like status to the LikeRequest's listener. Network errors
 * become NOT_KNOWN and non-zero statuses SERVER_DIE. A null body, another URL or an unset listener
 * produces no callback.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.itemlike.LikeResponseBean;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.LikeStatusRequestTag;

import org.json.JSONObject;

class LikeHandler implements ResponseCallback {
	final LikeRequest request;

	LikeHandler(LikeRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (request.likeListener != null) {
			request.likeListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (response != null) {
			if (url.contains("/facade/like/operate")
					|| url.contains("/facade/like/unlogin/operate")) {
				LikeResponseBean data = request.parser.parse(response,
						LikeResponseBean.class);
				int status = data.getStatus();
				if (status == 0) {
					// On status 0 the counts and status are read from the tag object returned by
					// the response bean.
					LikeStatusRequestTag result = data.getLikeStatusReqeustTag();
					if (request.likeListener != null) {
						request.likeListener.onLikeStatus(result.getLikeNum(),
								result.getDisLikeNum(), result.getLikeStatus());
					}
				} else {
					if (request.likeListener != null) {
						request.likeListener.onError(ErrorCode.SERVER_DIE.getCode());
					}
				}
			}
		}
	}
}
