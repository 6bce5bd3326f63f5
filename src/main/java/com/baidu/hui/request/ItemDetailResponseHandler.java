/*
 * Turns raw item-detail JSON into DetailCallback calls, parsing with the request's shared base
 * parser. Only paths containing the detail endpoint are handled. Status 0 gives the detail or
 * NOT_KNOWN, 304 gives not modified, and other statuses give SERVER_DIE. Network errors are logged
 * and reported as NOT_KNOWN.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.HuiDetail;
import com.baidu.hui.json.itemdetail.ItemDetailDataBean;
import com.baidu.hui.json.itemdetail.ItemDetailResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class ItemDetailResponseHandler implements ResponseCallback {
    final ItemDetailRequest request;
    ItemDetailResponseHandler(ItemDetailRequest request) {
        this.request = request;
    }
    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        if (request.detailCallback != null) {
            request.detailCallback.onError(ErrorCode.NOT_KNOWN.getCode());
        }
    }

    @Override
    public void onSuccess(String url, JSONObject jsonObject) {

        // A null body or a missing callback stops here, before parsing.
        if (jsonObject == null || request.detailCallback == null) {
            return;
        }

        // url is the API path, not the full URL with query parameters.
        if (url.contains("/facade/hui/app/detail/get")) {

            ItemDetailResponseBean detailResponseBean =
                    request.parser.parse(jsonObject, ItemDetailResponseBean.class);

            if (detailResponseBean.getStatus().intValue() == 0) {

                ItemDetailDataBean detailDataBean = detailResponseBean.getData();
                // A missing data object produces no callback.
                if (detailDataBean != null) {

                    HuiDetail item = detailDataBean.getResult(HuiDetail.class);
                    // A data object whose HuiDetail result is null is reported as NOT_KNOWN.
                    if (item != null) {
                        request.detailCallback.onSuccess(url, item);
                    } else {
                        request.detailCallback.onError(ErrorCode.NOT_KNOWN.getCode());
                    }
                }

            } else if (304 == detailResponseBean.getStatus().intValue()) {
                request.detailCallback.onNotModified();
            } else {
                request.detailCallback.onError(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }
}
