/*
 * Lets the announcement activity pick out its own requests in a Volley queue, for example with
 * cancelAll, by comparing request tags with its log tag.
 */
package com.baidu.hui.activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.baidu.hui.util.DeleteListJson;

import org.json.JSONException;

/**
 * Matches the requests of the announcement screen: tagged with its log tag, or with a
 * DeleteListJson whose "tag" is that log tag.
 */
class AnnouncementRequestFilter implements RequestQueue.RequestFilter {

    final AnnouncementActivity activity;

    AnnouncementRequestFilter(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(Request<?> request) {
        Object tag = request.getTag();
        if (tag instanceof DeleteListJson) {
            // A DeleteListJson without a string "tag" entry throws JSONException and is not
            // matched.
            try {
                return AnnouncementActivity.logTag.equals(((DeleteListJson) tag).getString("tag"));
            } catch (JSONException e) {
                return false;
            }
        }
        // Any other kind of tag matches only if it equals the log tag itself.
        return AnnouncementActivity.logTag.equals(tag);
    }
}
