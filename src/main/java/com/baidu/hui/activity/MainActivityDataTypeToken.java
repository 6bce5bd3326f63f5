/*
 * Gson type token subclass that keeps the generic type List<SerializableEntry> available at
 * runtime for JSON parsing.
 */
package com.baidu.hui.activity;

import com.google.gson.reflect.TypeToken;

import com.baidu.hui.data.SerializableEntry;

import java.util.List;

class MainActivityDataTypeToken extends TypeToken<List<SerializableEntry>> {
    final MainActivity activity;

    MainActivityDataTypeToken(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
