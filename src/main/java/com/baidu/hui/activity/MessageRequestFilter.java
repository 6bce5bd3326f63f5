/*
 * Volley request filter that picks out the message activity's requests by tag; RequestQueue
 * accepts such a filter in cancelAll.
 */
package com.baidu.hui.activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.baidu.hui.util.DeleteListJson;

import org.json.JSONException;

/**
 * 消息过滤策略
 *
 */
class MessageRequestFilter implements RequestQueue.RequestFilter {

    final MessageActivity activity;

    MessageRequestFilter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(Request<?> request) {
        // A request matches when its tag equals requestTag, or when its tag is a DeleteListJson
        // whose tag string equals requestTag; null tags, missing strings and JSON errors never
        // match.
        Object tag = request.getTag();
        if (tag != null) {
            try {
                if (tag instanceof DeleteListJson) {
                    String s = ((DeleteListJson) tag).getString("tag");
                    if (s != null && s.equals(activity.requestTag)) {
                        return true;
                    }
                    return false;
                } else {
                    return tag.equals(activity.requestTag);
                }
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }
}
