/*
 * Captures ArrayList<Long> as a Gson type token, so stored main id lists deserialize with Long
 * elements.
 */
package com.baidu.hui.data;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MainIdListToken extends TypeToken<ArrayList<Long>> {
    final MainHuiItemCache cache;

    MainIdListToken(MainHuiItemCache cache) {
        this.cache = cache;
    }
}
