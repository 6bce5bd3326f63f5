/*
 * Keeps announcement items in an insertion-ordered in-memory map keyed by id and mirrors them into
 * the greenDAO AnnouncementItem table. addItems writes each item to both the map and the database.
 * getItems reads from the map while it holds anything and otherwise falls back to every stored
 * row. removeItem drops an id from both places. Only addItems fills the map, so after clear or
 * clearCache(true) reads go to the database until new items are added.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.green.AnnouncementItemDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** *
 *  公告通知页面数据
 *  
 *
 */
public class AnnouncementRepository {
    /**
     * The LinkedHashMap keeps the order in which ids were first put, so getItems returns items in
     * arrival order; putting an id that is already present keeps its old position.
     */
    private LinkedHashMap<Long, AnnouncementItem> itemCache = new LinkedHashMap<Long, AnnouncementItem>();
    private AnnouncementItemDao dao;

    public AnnouncementRepository(Context ctx) {
        dao = AppDatabaseHelper.getSession(ctx).getAnnouncementItemDao();
    }

    /**
     * Upserts by id: when a row already exists, its rankIndex is copied onto the incoming item
     * before the update, so a refresh never changes the stored rank.
     */
    private void saveItem(AnnouncementItem item) {
        QueryBuilder<AnnouncementItem> queryBuilder = dao.queryBuilder();
        queryBuilder.where(
                AnnouncementItemDao.Properties.Id.eq(item.getId()));
        List<AnnouncementItem> tmp = queryBuilder.list();
        if (tmp.size() > 0) {
            item.setRankIndex(tmp.get(0).getRankIndex());
            dao.update(item);
        } else {
            dao.insert(item);
        }
    }
    public ArrayList<AnnouncementItem> getItems() {
        ArrayList<AnnouncementItem> items = new ArrayList<AnnouncementItem>();
        if (itemCache.size() > 0) {
            Iterator<Map.Entry<Long, AnnouncementItem>> iterators = itemCache.entrySet().iterator();
            while (iterators.hasNext()) {
                Map.Entry<Long, AnnouncementItem> item = iterators.next();
                items.add(item.getValue());
            }
        } else {
            // Only reached while the cache is empty; rows read here are not put back into the
            // cache.
            List<AnnouncementItem> items2 = dao.loadAll();
            if (items2 != null) {
                items.addAll(items2);
            }
        }
        return items;
    }

    public void removeItem(long id) {
        itemCache.remove(id);
        QueryBuilder<AnnouncementItem> queryBuilder = dao.queryBuilder();
        queryBuilder.where(AnnouncementItemDao.Properties.Id.eq(id));
        List<AnnouncementItem> items = queryBuilder.list();
        if (items.size() > 0) {
            dao.delete(items.get(0));
        }
    }

    public void clearCache(boolean isAll) {
               if (isAll) {
            itemCache.clear();
        } 
    }

    /**
     * Items are cached and saved one at a time, so a failure partway through leaves the earlier
     * items stored.
     */
    public void addItems(AnnouncementItem[] items) {
        for (int i = 0; i < items.length; i++) {
            AnnouncementItem item = items[i];
            itemCache.put(item.getId(), item);

            saveItem(item);
        }
    }

    public void clear() {
        itemCache.clear();
    }

}
