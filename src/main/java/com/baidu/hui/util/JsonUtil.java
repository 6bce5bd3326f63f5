/*
 * Helper that returns a fallback instead of throwing on malformed text.
 */
package com.baidu.hui.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads parts of the server's JSON envelope.
 */
public class JsonUtil {

    /**
     * The "data" member as text; "" when it is missing or the text is not a JSON object.
     */
    public static String extractData(String json) {
        try {
            // A nested object comes back as its JSON text; for example, {"data":{"a":1}} gives
            // {"a":1}.
            return new JSONObject(json).optString("data");
        } catch (JSONException e) {
            return "";
        }
    }
}
