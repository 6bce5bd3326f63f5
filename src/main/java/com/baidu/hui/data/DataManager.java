/*
 * A singleton, created on first use, keeps two in-memory lists and mirrors each one to its own
 * preferences key as a JSON array. load replaces a list's contents from its key. put clears or
 * appends and then writes the whole list back, and removeSubscribeItem writes the list again after
 * deleting one entry. The lists are changed in place and never reassigned.
 */
package com.baidu.hui.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.baidu.hui.App;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.SubscribeListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the user's subscriptions and the deals of those subscriptions, as the subscription screens
 * last fetched them. They are kept as JSON in the preferences, so the screens can show them before
 * the server answers. Adapters are given the lists themselves, which stay the same objects.
 */
public class DataManager {
    private static DataManager instance;

    private final SharedPreferences preferences;
    private final ArrayList<SubscribeListItem> subscribeList = new ArrayList<SubscribeListItem>();
    private final ArrayList<HuiItem> notificationList = new ArrayList<HuiItem>();

    private DataManager(Context context) {
        preferences = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
    }

    /**
     * Being synchronized keeps two threads calling it the first time from building two instances;
     * it uses the application context.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager(App.getContext());
        }
        return instance;
    }

    public ArrayList<SubscribeListItem> getSubscribeList() {
        return subscribeList;
    }

    public ArrayList<HuiItem> getNotificationList() {
        return notificationList;
    }

    /**
     * Returns null when no subscription has this id.
     */
    public SubscribeListItem getSubscribeItem(String id) {
        for (SubscribeListItem item : subscribeList) {
            // getId is turned into text before the comparison, so a null id never matches.
            if (String.valueOf(item.getId()).equals(id)) {
                return item;
            }
        }
        return null;
    }

    public void loadSubscribeList() {
        load("subscribeList", subscribeList, SubscribeListItem.class);
    }

    public void loadNotificationList() {
        load("subscribeNotificationList", notificationList, HuiItem.class);
    }

    /**
     * Page 1 replaces the stored subscriptions, later pages are added after them.
     */
    public void putSubscribeItems(SubscribeListItem[] items, boolean append) {
        put("subscribeList", subscribeList, items, append);
    }

    public void putNotificationItems(HuiItem[] items, boolean append) {
        put("subscribeNotificationList", notificationList, items, append);
    }

    public void removeSubscribeItem(String id) {
        SubscribeListItem item = getSubscribeItem(id);
        if (item != null) {
            subscribeList.remove(item);
            // The store is written only when an item was found, and then with the whole remaining
            // list.
            preferences.edit().putString("subscribeList", JSON.toJSONString(subscribeList)).apply();
        }
    }

    private <T> void load(String key, ArrayList<T> list, Class<T> type) {
        String json = preferences.getString(key, null);
        // The list is cleared even when nothing is stored, so a missing key leaves it empty rather
        // than stale.
        list.clear();
        if (json != null) {
            List<T> stored = JSON.parseArray(json, type);
            // A null parse result is treated like a missing key.
            if (stored != null) {
                list.addAll(stored);
            }
        }
    }

    private <T> void put(String key, ArrayList<T> list, T[] items, boolean append) {
        if (!append) {
            list.clear();
        }
        list.addAll(Arrays.asList(items));
        // apply writes in the background, but the in-memory list is already updated, so readers
        // see the new data at once.
        preferences.edit().putString(key, JSON.toJSONString(list)).apply();
    }
}
