/*
 * Turns raw hot-comment JSON into HotCommentCallback calls, parsing with the request's own
 * parser5. Unlike the other handlers it checks no URL, so every success response is treated as hot
 * comments.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.HotComment;
import com.baidu.hui.json.comment.HotCommentResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class HotCommentResponseHandler implements ResponseCallback {
    final HotCommentRequest request;
    HotCommentResponseHandler(HotCommentRequest request) {
        this.request = request;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        if (request.hotCommentCallback != null) {
            request.hotCommentCallback.onError(ErrorCode.NOT_KNOWN.getCode());
        }
    }

    @Override
    public void onSuccess(String url, JSONObject jsonObject) {
        // A null body or a missing callback ends here, with no callback.
        if (jsonObject != null) {
            AppUtil.logDebug(jsonObject.toString());
            if (request.hotCommentCallback != null) {
                try {
                    HotCommentResponseBean hotCommentResponseBean =
                            request.parser5.parse(jsonObject, HotCommentResponseBean.class);

                    if (hotCommentResponseBean.getStatus().intValue() == 0) {
                        HotComment[] hotComments  = hotCommentResponseBean.getData().getResult();

                        // A null result array produces no callback. A nonzero status reports
                        // SERVER_DIE.
                        if (hotComments != null) {
                            request.hotCommentCallback.onSuccess(url, hotComments);
                        }
                    }else{
                        request.hotCommentCallback.onError(ErrorCode.SERVER_DIE.getCode());
                    }
                } catch (Exception e) {
                    // Any parse or access failure, such as absent data, goes through onError
                    // above, so the callback sees NOT_KNOWN.
                    onError(new VolleyError("Wrong type of userId"));
                }
            }
        }
    }
}
