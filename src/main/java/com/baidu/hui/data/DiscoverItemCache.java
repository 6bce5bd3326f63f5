/*
 * Keeps discover feed items in an insertion-ordered in-memory map backed by a greenDAO table, plus
 * an ordered id list persisted as a serialized string under discoverIdListField in the
 * BaiduHuiProperties preferences. getItem reads through the map to the database and caches hits,
 * and saveItems writes each item to both. updateIdList replaces or extends the id list, pulls the
 * matching items into the map, then commits the list to preferences. getIdList reads that string
 * back; when it is empty, it loads every stored row into the map and returns the map's keys
 * instead.
 */
package com.baidu.hui.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.green.DiscoverItemDao;
import com.baidu.hui.util.AppDatabaseHelper;
import com.baidu.hui.util.AppUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiscoverItemCache {
    /**
     * Iteration order is insertion order, and it drives getHeadIds, getAllIds and the fallback in
     * getIdList; a refresh in updateIdList swaps in a new map ordered like the new ids.
     */
    private LinkedHashMap<Long, DiscoverItem> itemCache = new LinkedHashMap<Long, DiscoverItem>();
    private DiscoverItemDao discoverItemDao;
    /**
     * Ordered ids that updateIdList replaces or appends to before persisting; it can hold ids with
     * no cached item, because each id is added before its lookup.
     */
    private ArrayList<Long> idList = new ArrayList<Long>();
    private Context context;

    public DiscoverItemCache(Context context) {
        discoverItemDao = AppDatabaseHelper.getSession(context).getDiscoverItemDao();
        this.context = context;
    }

    /**
     * Returns the first row whose id matches, or null when the table has none.
     */
    private DiscoverItem queryById(long id) {
        QueryBuilder<DiscoverItem> queryBuilder = discoverItemDao.queryBuilder();
        queryBuilder.where(DiscoverItemDao.Properties.Id.eq(id));
        List<DiscoverItem> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            return huiItems.get(0);
        }
        return null;
    }

    // Updates the stored row when the id already exists, inserts it otherwise.
    private void saveToDb(DiscoverItem item) {
        QueryBuilder<DiscoverItem> queryBuilder = discoverItemDao.queryBuilder();
        queryBuilder.where(DiscoverItemDao.Properties.Id.eq(item.getId()));
        List<DiscoverItem> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            discoverItemDao.update(item);
        } else {
            discoverItemDao.insert(item);
        }
    }

    /**
     * Checks the map first; on a miss it queries the database and caches a found item, so later
     * calls skip the query. An absent id is not remembered, so each call for it queries again and
     * returns null.
     */
    public DiscoverItem getItem(Long id) {
        DiscoverItem item = null;
        if (itemCache.size() > 0 && id != null) {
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
     * Builds and returns a new list and leaves the idList field untouched. In the fallback, ids
     * already in the map keep their earlier position and newly loaded rows are appended after
     * them.
     */
    public ArrayList<Long> getIdList() {
        ArrayList<Long> idList = new ArrayList<Long>();
        String fieldName = "discoverIdListField";
        SharedPreferences sp = context.getSharedPreferences(
                "BaiduHuiProperties", Context.MODE_PRIVATE);
        String discoverIdListString = sp.getString(fieldName, "");
        if (TextUtils.isEmpty(discoverIdListString)) {
            if (null != discoverItemDao) {
                List<DiscoverItem> itemList = discoverItemDao.loadAll();
                for (int i = 0; i < itemList.size(); i++) {
                    itemCache.put(itemList.get(i).getId(), itemList.get(i));
                }
            }
            for (Map.Entry<Long, DiscoverItem> entry : itemCache.entrySet()) {
                idList.add(entry.getKey());
            }
        } else {
            // The token supplies the generic element type, so the entries come back as Long
            // values.
            idList = (ArrayList<Long>) AppUtil.deserialize(discoverIdListString,
                    new DiscoverIdListToken(this).getType());
        }
        return idList;
    }

    /**
     * A null ids leaves every state and the preferences unchanged. A refresh makes idList exactly
     * ids, in order, and rebuilds the map from just those ids found in memory or the database,
     * dropping all others. Otherwise ids are appended and cached. Both paths end by persisting the
     * whole list.
     */
    public void updateIdList(List<Long> ids, boolean isRefresh) {
        if (ids == null) {
            return;
        }
        if (isRefresh) {
            LinkedHashMap<Long, DiscoverItem> newCache
                    = new LinkedHashMap<Long, DiscoverItem>();
            idList.clear();
            for (long id : ids) {
                idList.add(id);
                DiscoverItem item = itemCache.get(id);
                if (item == null) {
                    item = queryById(id);
                    if (item != null) {
                        newCache.put(id, item);
                    }
                } else {
                    newCache.put(id, item);
                }
            }
            itemCache = newCache;
        } else {
            // After a restart the field is empty, so the stored sequence is restored first: stored
            // [1, 2] plus a page [3] saves [1, 2, 3] rather than [3].
            if (idList.isEmpty()) {
                ArrayList<Long> savedIds = getIdList();
                if (savedIds != null) {
                    idList.addAll(savedIds);
                }
            }
            // An id already in idList is appended again, while the map keeps one entry per id.
            for (long id : ids) {
                idList.add(id);
                DiscoverItem item = itemCache.get(id);
                if (item == null) {
                    item = queryById(id);
                    if (item != null) {
                        itemCache.put(id, item);
                    }
                }
            }
        }
        String discoverIdListString = AppUtil.serialize(idList);
        String fieldName = "discoverIdListField";
        SharedPreferences sp = context.getSharedPreferences(
                "BaiduHuiProperties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(fieldName, discoverIdListString);
        // commit writes synchronously and returns only after the string is stored.
        editor.commit();
    }

    /**
     * Drops only the in-memory items, and only on refresh; the database rows and idList stay.
     */
    public void clearItems(boolean isRefresh) {
        if (isRefresh) {
            itemCache.clear();
        }
    }

    /**
     * Putting an id already in the map replaces its value but keeps its original position. Each
     * item is then inserted into or updated in the database. idList is not touched, and the result
     * is always true.
     */
    public boolean saveItems(DiscoverItem[] result) {
        DiscoverItem item;
        long id;
        for (int i = 0; i < result.length; i++) {
            item = result[i];
            id = item.getId();
            itemCache.put(id, item);
            saveToDb(item);
        }
        return true;
    }

    // Returns at most the first 16 cached ids.
    public ArrayList<Long> getHeadIds() {
        ArrayList<Long> ids = new ArrayList<Long>();
        int i = 0;
        for (Map.Entry<Long, DiscoverItem> item : itemCache.entrySet()) {
            ids.add(item.getKey());
            i++;
            if (i >= 16) {
                break;
            }
        }
        return ids;
    }

    /**
     * Same effect as clearItems(true): the map is emptied, while the database and idList stay.
     */
    public void clear() {
        itemCache.clear();
    }

    /**
     * Snapshot of the map keys in insertion order, in a new list.
     */
    public ArrayList<Long> getAllIds() {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (Map.Entry<Long, DiscoverItem> item : itemCache.entrySet()) {
            ids.add(item.getKey());
        }
        return ids;
    }
}
