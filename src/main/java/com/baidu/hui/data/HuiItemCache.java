/*
 * Caches hui items in an insertion-ordered in-memory map backed by the same greenDAO HuiItem table
 * that MainHuiItemCache uses. getItem reads through to the database and caches hits, and saveItems
 * writes each item to both. getIdList reports what is in memory, not any persisted list.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.HuiItemDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HuiItemCache {
    /**
     * Insertion order decides the order getIdList returns; replacing an existing id keeps its
     * position.
     */
    private LinkedHashMap<Long, HuiItem> itemCache = new LinkedHashMap<Long, HuiItem>();
    private HuiItemDao huiItemDao;

    public HuiItemCache(Context context) {
        huiItemDao = AppDatabaseHelper.getSession(context).getHuiItemDao();
    }

    // Keeps the stored rank index when an existing item is updated.
    private void saveToDb(HuiItem item) {
        QueryBuilder<HuiItem> queryBuilder = huiItemDao.queryBuilder();
        queryBuilder.where(HuiItemDao.Properties.Id.eq(item.getId()));
        List<HuiItem> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            if (item != null) {
                // The passed item gets the stored rank index; saveItems has already put that same
                // object in the map, so the cached copy keeps the rank too.
                item.setRankIndex(huiItems.get(0).getRankIndex());
                huiItemDao.update(item);
            }
        } else {
            if (item != null) {
                huiItemDao.insert(item);
            }
        }
    }

    private HuiItem queryById(long id) {
        QueryBuilder<HuiItem> queryBuilder = huiItemDao.queryBuilder();
        queryBuilder.where(HuiItemDao.Properties.Id.eq(id));
        List<HuiItem> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            return huiItems.get(0);
        }
        return null;
    }

    /**
     * Read-through lookup: on a map miss the database row is cached for later calls; null when the
     * id is stored nowhere.
     */
    public HuiItem getItem(long id) {
        HuiItem item = (HuiItem) itemCache.get(Long.valueOf(id));
        if (item == null) {
            item = queryById(id);
            if (item != null) {
                itemCache.put(Long.valueOf(id), item);
            }
        }
        return item;
    }

    /**
     * Built only from the map's keys, so it is empty until items are loaded or saved.
     */
    public ArrayList<Long> getIdList() {
        ArrayList<Long> idList = new ArrayList<Long>();
        for (Map.Entry<Long, HuiItem> entry : itemCache.entrySet()) {
            idList.add(entry.getKey());
        }
        return idList;
    }

    /**
     * Clears memory only when isRefresh is true; the table is untouched.
     */
    public void clearItems(boolean isRefresh) {
        if (isRefresh) {
            itemCache.clear();
        }
    }

    /**
     * Each item is put in the map and then upserted; the result is always true.
     */
    public boolean saveItems(final HuiItem[] result) {
        HuiItem item;
        long id;
        for (int i = 0; i < result.length; i++) {
            item = result[i];
            id = item.getId();
            itemCache.put(id, item);
            saveToDb(item);
        }
        return true;
    }

    /**
     * Unconditionally empties the map, like clearItems(true).
     */
    public void clear() {
        itemCache.clear();
    }
}
