package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.channelid.ChannelIdDataBean;
import com.baidu.hui.json.channelid.ChannelIdResponseBean;
import com.baidu.hui.json.channelid.ChannelIdResultBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

/**
 * Handles the channel update response for ConfigRequest through its channelIdListener and parser2 fields.
 */
class ChannelUpdateHandler implements ResponseCallback {
	final ConfigRequest request;

	ChannelUpdateHandler(ConfigRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		// Network errors are only logged here; channelIdListener is not called.
		AppUtil.logError(error.getMessage());
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		// Without channelIdListener there is nothing to report, so the response is not parsed.
		if (request.channelIdListener == null) {
			return;
		}
		
		if (url.contains("/facade/hui/app/channel/update")) {
			ChannelIdResponseBean data = request.parser2.parse(response,
					ChannelIdResponseBean.class);
			int status = data.getStatus();
			if (status == 0) {
				ChannelIdDataBean cidData = data.getData();
				ChannelIdResultBean result = null;
				// A missing data block still counts as success; the listener then gets a null
				// result.
				if (null != cidData) {
					result = cidData.getResult();
				}
				// status is always 0 at this point.
				request.channelIdListener.onSuccess(url, result, status);
			} else {
				request.channelIdListener.onError(ErrorCode.SERVER_DIE.getCode());
			}
		}
	}
}
