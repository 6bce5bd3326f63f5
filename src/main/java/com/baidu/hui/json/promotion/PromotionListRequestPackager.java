package com.baidu.hui.json.promotion;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a promotion list request as a JSONObject with two parts. The condition part holds the
 * keyword and any given id filters. The page part holds the page number, page size and sort
 * settings. Id arrays are copied element by element into JSON arrays, and any array passed as null
 * is left out of the request.
 */
public class PromotionListRequestPackager extends JSONObject {

    private JSONArray longArrayToJsonArray(long[] array) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.length; i++) {
            jsonArray.put(array[i]);
        }
        return jsonArray;
    }

    public PromotionListRequestPackager(String keyword, long[] categoryIds, long[] merchantIds,
                                        long[] discoveryIds, int pageNo, int pageSize, String order, String orderBy) {
        try {
            JSONObject jCondition = new JSONObject();
            JSONObject jPage = new JSONObject();
            // A null keyword removes the key, because org.json's put with a null value drops the
            // mapping.
            jCondition.put("keyword", keyword);
            if (null != categoryIds) {
                jCondition.put("categoryIds", longArrayToJsonArray(categoryIds));
            }
            if (null != merchantIds) {
                jCondition.put("merchantIds", longArrayToJsonArray(merchantIds));
            }
            // The discovery ids are sent under the key promoIds, not discoveryIds.
            if (null != discoveryIds) {
                jCondition.put("promoIds", longArrayToJsonArray(discoveryIds));
            }
            this.put("condition", jCondition);
            
            jPage.put("pageNo", pageNo);
            jPage.put("pageSize", pageSize);
            // A null or empty order falls back to "DESC", so the page part always carries a sort
            // direction.
            if (!TextUtils.isEmpty(order)) {
                jPage.put("order", order);
            } else {
                jPage.put("order", "DESC");
            }
            jPage.put("orderBy", orderBy);
            this.put("page", jPage);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
