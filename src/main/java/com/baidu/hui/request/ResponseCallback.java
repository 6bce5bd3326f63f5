/*
 * Handler that the shared success and error listeners call with the API path and JSON, or with the
 * error.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * response callback for volley
 */
public interface ResponseCallback {
    void onSuccess(String url, JSONObject response);

    void onError(VolleyError error);
}
