/*
 * Builds the search-list request body as this JSONObject itself, inside the constructor. It holds
 * a "condition" object with the keyword and any given id arrays, and a "page" object with paging
 * and sort settings. For example, keyword "a", categoryIds {1, 2}, other arrays null, pageNo 1,
 * pageSize 20, empty order and orderBy 3 give
 * {"condition":{"keyword":"a","categoryIds":[1,2]},"page":{"pageNo":1,"pageSize":20,"order":"DESC","orderBy":3}}.
 */
package com.baidu.hui.json.searchlist;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求附带参数
 */
public class SearchListRequestPackager extends JSONObject {

    public SearchListRequestPackager(String keyword, long[] categoryIds, long[] merchantIds, int pageNo, int pageSize,
            String order, long orderBy, long[] itemIds) {

        try {

            // ****** Condition *****
            JSONObject tempObject = new JSONObject();
            // A null keyword adds no "keyword" key, because the JSONObject put method removes the
            // mapping when the value is null.
            tempObject.put("keyword", keyword); // 查询的关键词

            // Null arrays are left out entirely, while an empty array is sent as [].
            if (categoryIds != null) {
                tempObject.put("categoryIds", longArrayToJsonArray(categoryIds));
            }
            if (merchantIds != null) {
                tempObject.put("merchantIds", longArrayToJsonArray(merchantIds));
            }
            if (itemIds != null) {
                tempObject.put("itemIds", longArrayToJsonArray(itemIds));
            }
            put("condition", tempObject);
            // ***** Condition *****

            // ***** Page *****
            JSONObject tempPageObject = new JSONObject();

            tempPageObject.put("pageNo", pageNo); // 当前页
            tempPageObject.put("pageSize", pageSize); // 每页几项

            if (!TextUtils.isEmpty(order)) {
                tempPageObject.put("order", order);
            } else {
                tempPageObject.put("order", "DESC");
            }

            tempPageObject.put("orderBy", orderBy); // 排序的字段ID

            put("page", tempPageObject);

            // ***** Page *****

        } catch (JSONException e) {
            // On a JSONException the keys already put stay, so the request can lack "page" or part
            // of "condition".
            e.printStackTrace();
        }
    }

    private JSONArray longArrayToJsonArray(long[] items) {
        JSONArray jsArray = new JSONArray();

        for (int i = 0; i < items.length; i++) {
            jsArray.put(items[i]);
        }
        return jsArray;
    }

}
