/*
 * Volley JSON request that carries an extra tag object and sends uncached JSON with its own
 * headers. When the response arrives, it records the server Date as the app's current time and
 * decodes the body as UTF-8 JSON. For two tag types, it stores the tag inside that JSON so a
 * listener can recover it. Decode failures become ParseError responses.
 */
package com.baidu.hui.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DeleteListJson;
import com.baidu.hui.util.LikeStatusJson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaggedJsonRequest extends JsonObjectRequest {

    private static final String TAG = TaggedJsonRequest.class.getSimpleName();

    private Object tag;

    public TaggedJsonRequest(String url, JSONObject params, Listener<JSONObject> listener, ErrorListener errorListener, Object tag) {
        super(url, params, listener, errorListener);
        this.tag = tag;
        // Caching is turned off, so each request goes to the network.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map on each call replaces the default headers. "connection: close" asks the
        // server to end the connection after the reply.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        headers.put("connection", "close");
        return headers;
    }
    
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        String date = response.headers.get("Date");
        if (!TextUtils.isEmpty(date)) {
            AppUtil.setCurrentTime(AppUtil.parseHttpDate(date));
        }
        try {
            String jsonString = new String(response.data, "utf-8");
            JSONObject json = new JSONObject(jsonString);
            // The tag object itself is stored as the value, under a different key for each type.
            // Any other tag, including null, adds nothing.
            if (tag instanceof DeleteListJson) {
                json.put("localReqeustTag", tag);
            } else if (tag instanceof LikeStatusJson) {
                json.put("likeStatusReqeustTag", tag);
            }
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
   

}
