/*
 * Stand-in for Baidu's cloud SDK (cloudsdk), which is not served: how a share ends.
 */
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {
    void onComplete();

    void onComplete(JSONObject data);

    void onComplete(JSONArray data);

    void onError(BaiduException e);

    void onCancel();
}
