/*
 * Holds main feed items in an insertion-ordered map backed by the shared greenDAO HuiItem table,
 * plus an ordered id list persisted under mainIdListField in BaiduHuiProperties. saveItems and
 * updateIdList both replace or extend that list, sync the map and database, then commit the list.
 * getIdList reads the list back, or, when it is empty, loads every row and returns the map's keys.
 * getItem reads through to the database, and updateCommentNum patches one stored row.
 */
package com.baidu.hui.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.HuiItemDao;
import com.baidu.hui.util.AppDatabaseHelper;
import com.baidu.hui.util.AppUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainHuiItemCache {
    /**
     * Iteration order drives getAllIds, getHeadIds and the fallback in getIdList; a refresh swaps
     * in a map ordered like the new ids.
     */
    private LinkedHashMap<Long, HuiItem> itemCache = new LinkedHashMap<Long, HuiItem>();
    private HuiItemDao huiItemDao;
    /**
     * Ordered feed ids that saveItems and updateIdList change and then write to preferences; it
     * starts empty on each new instance.
     */
    private ArrayList<Long> idList = new ArrayList<Long>();
    private Context context;

    public MainHuiItemCache(Context context) {
        huiItemDao = AppDatabaseHelper.getSession(context).getHuiItemDao();
        this.context = context;
    }

    // Keeps the stored rank index when an existing item is updated.
    private void saveToDb(HuiItem item) {
        QueryBuilder<HuiItem> queryBuilder = huiItemDao.queryBuilder();
        queryBuilder.where(HuiItemDao.Properties.Id.eq(item.getId()));
        List<HuiItem> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            // The passed item is changed here and later put in the map by saveItems, so the cached
            // object carries the stored rank index too.
            item.setRankIndex(huiItems.get(0).getRankIndex());
            huiItemDao.update(item);
        } else {
            huiItemDao.insert(item);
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
     * Map first, then database, caching a hit; null when the id is stored nowhere.
     */
    public HuiItem getItem(long id) {
        HuiItem item = null;
        if (itemCache.size() > 0) {
            item = itemCache.get(id);
            if (item != null) {
                return item;
            }
        }
        item = queryById(id);
        if (item != null) {
            itemCache.put(id, item);
        }
        return item;

    }

    /**
     * Returns a new list and leaves the idList field untouched. With no stored string it loads all
     * rows into the map, where already cached ids keep their position.
     */
    public ArrayList<Long> getIdList() {
        ArrayList<Long> idList = new ArrayList<Long>();
        String fieldName = "mainIdListField";
        SharedPreferences sp = context.getSharedPreferences(
                "BaiduHuiProperties", Context.MODE_PRIVATE);
        String mainIdListString = sp.getString(fieldName, "");
        if (TextUtils.isEmpty(mainIdListString)) {
            if (null != huiItemDao) {
                List<HuiItem> itemList = huiItemDao.loadAll();
                for (int i = 0; i < itemList.size(); i++) {
                    itemCache.put(itemList.get(i).getId(), itemList.get(i));
                }
            }
            for (Map.Entry<Long, HuiItem> entry : itemCache.entrySet()) {
                idList.add(entry.getKey());
            }
        } else {
            idList = (ArrayList<Long>) AppUtil.deserialize(mainIdListString,
                    new MainIdListToken(this).getType());
        }
        return idList;
    }

    /**
     * Reads the row from the database rather than the map, sets the count, writes it back, and
     * puts that row in the map in place of any earlier cached object; an unknown id does nothing.
     */
    public void updateCommentNum(Long huiId, Integer totalNum) {
        HuiItem item = queryById(huiId);
        if (item != null) {
            item.setCommentNum(totalNum);
            huiItemDao.update(item);
            itemCache.put(item.getId(), item);
        }
    }

    /**
     * A null ids changes nothing. Unlike the discover cache, ids enter idList only when an item is
     * found, and the list is not seeded from preferences first. On refresh, idList and the map
     * become exactly the found ids, in order. Otherwise only ids missing from the map and present
     * in the table are appended: with 1 and 2 cached and ids [2, 3], only 3 is added.
     */
    public void updateIdList(List<Long> ids, boolean isRefresh) {
        if (ids == null) {
            return;
        }
        if (isRefresh) {
            LinkedHashMap<Long, HuiItem> newCache = new LinkedHashMap<Long, HuiItem>();
            idList.clear();
            for (long id : ids) {
                HuiItem item = itemCache.get(id);
                if (item == null) {
                    item = queryById(id);
                    if (item != null) {
                        newCache.put(id, item);
                        idList.add(id);
                    }
                } else {
                    newCache.put(id, item);
                    idList.add(id);
                }
            }
            itemCache = newCache;
        } else {
            for (long id : ids) {
                HuiItem item = itemCache.get(id);
                if (item == null) {
                    item = queryById(id);
                    if (item != null) {
                        itemCache.put(id, item);
                        idList.add(id);
                    }
                }
            }
        }
        // The whole list is serialized and committed synchronously, so the stored string matches
        // idList after every call.
        String mainIdListString = AppUtil.serialize(idList);
        String fieldName = "mainIdListField";
        SharedPreferences sp = context.getSharedPreferences(
                "BaiduHuiProperties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(fieldName, mainIdListString);
        editor.commit();
    }

    /**
     * Clears the map only on refresh; idList and stored rows remain.
     */
    public void clearItems(boolean isRefresh) {
        if (isRefresh) {
            itemCache.clear();
        }
    }

    /**
     * On refresh, idList and the map are rebuilt from result in its order, and every item is
     * upserted. Otherwise every id is appended to idList, but only ids not already in the map are
     * saved and cached, so an already cached item is updated neither in memory nor in the
     * database. For example, with 5 cached, saving [5, 6] appends both ids and stores only 6.
     */
    public boolean saveItems(HuiItem[] result, boolean isRefresh) {
        if (isRefresh) {
            LinkedHashMap<Long, HuiItem> newCache = new LinkedHashMap<Long, HuiItem>();
            idList.clear();
            for (HuiItem item : result) {
                long id = item.getId();
                idList.add(id);
                saveToDb(item);
                newCache.put(id, item);
            }
            itemCache = newCache;
        } else {
            for (HuiItem item : result) {
                long id = item.getId();
                idList.add(id);
                if (itemCache.get(id) == null) {
                    saveToDb(item);
                    itemCache.put(id, item);
                }
            }
        }
        // Persists the updated list the same way updateIdList does.
        String mainIdListString = AppUtil.serialize(idList);
        String fieldName = "mainIdListField";
        SharedPreferences sp = context.getSharedPreferences(
                "BaiduHuiProperties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(fieldName, mainIdListString);
        editor.commit();
        return true;
    }

    public void clear() {
        itemCache.clear();
    }

    /**
     * Snapshot of the map's keys in insertion order.
     */
    public ArrayList<Long> getAllIds() {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (Map.Entry<Long, HuiItem> item : itemCache.entrySet()) {
            ids.add(item.getKey());
        }
        return ids;
    }

    // Returns at most the first 16 cached ids.
    public ArrayList<Long> getHeadIds() {
        ArrayList<Long> ids = new ArrayList<Long>();
        int i = 0;
        for (Map.Entry<Long, HuiItem> item : itemCache.entrySet()) {
            ids.add(item.getKey());
            i++;
            if (i >= 16) {
                break;
            }
        }
        return ids;
    }

}
