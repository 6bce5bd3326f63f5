/*
 * Builds the JSON body for a discovery list request as two nested objects. The condition part
 * holds the keyword, the optional id arrays and showExpired; the page part holds the paging and
 * sort fields. Everything is put in the constructor. On a JSONException the trace is printed and
 * the object keeps only the keys added before it.
 */
package com.baidu.hui.json.discovery;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverListRequestPackager extends JSONObject {

    public DiscoverListRequestPackager(String keyword, long[] categoryIds, long[] merchantIds, boolean showExpired,
                                       long[] discoveryIds, int pageNo, int pageSize, String order, String orderBy) {
        super();
        try {
            JSONObject condition = new JSONObject();
            condition.put("keyword", keyword);
            // A null array leaves its key out, while an empty array is sent as [].
            if (categoryIds != null) {
                condition.put("categoryIds", longArrayToJsonArray(categoryIds));
            }
            if (merchantIds != null) {
                condition.put("merchantIds", longArrayToJsonArray(merchantIds));
            }
            condition.put("showExpired", showExpired);
            if (discoveryIds != null) {
                condition.put("discoveryIds", longArrayToJsonArray(discoveryIds));
            }
            this.put("condition", condition);

            JSONObject pageJson = new JSONObject();
            pageJson.put("pageNo", pageNo);
            pageJson.put("pageSize", pageSize);
            // A null or empty order falls back to "DESC". For example, order "" gives "DESC" and
            // "ASC" stays "ASC".
            if (!TextUtils.isEmpty(order)) {
                pageJson.put("order", order);
            } else {
                pageJson.put("order", "DESC");
            }
            pageJson.put("orderBy", orderBy);
            this.put("page", pageJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private JSONArray longArrayToJsonArray(long[] array) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.length; i++) {
            jsonArray.put(array[i]);
        }
        return jsonArray;
    }

}
