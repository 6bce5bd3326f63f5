/*
 * Returns the value of the named query parameter in a URL, or an empty string when that name does
 * not appear.
 */
package com.baidu.hui.util;

import android.net.Uri;

public class UrlParamUtils {

    public static String getQueryParam(String url, String param) {
        Uri uri = Uri.parse(url);
        for (String key : uri.getQueryParameterNames()) {
            if (param.equals(key)) {
                return uri.getQueryParameter(key);
            }
        }
        return "";
    }

}
