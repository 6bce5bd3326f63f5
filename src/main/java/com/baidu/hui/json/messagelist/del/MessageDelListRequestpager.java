/*
 * Builds the JSON body of a message delete request: the constructor copies the given ids, in
 * order, into a JSONArray stored under the single key messageList.
 */
package com.baidu.hui.json.messagelist.del;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDelListRequestpager extends JSONObject {

    public MessageDelListRequestpager(long[] messageList) {
        try {
            this.put("messageList", intArrayToJsonArray(messageList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Each long goes into the array unchanged; a null array throws NullPointerException, which the
     * JSONException catch does not handle.
     */
    private JSONArray intArrayToJsonArray(long[] array) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.length; i++) {
            jsonArray.put(array[i]);
        }
        return jsonArray;
    }
}
