/*
 * Captures ArrayList<Long> as a Gson type token, so stored discover id lists deserialize with Long
 * elements.
 */
package com.baidu.hui.data;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DiscoverIdListToken extends TypeToken<ArrayList<Long>> {
    final DiscoverItemCache cache;

    DiscoverIdListToken(DiscoverItemCache cache) {
        this.cache = cache;
    }
}
