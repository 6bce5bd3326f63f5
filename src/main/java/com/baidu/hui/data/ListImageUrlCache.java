/*
 * Keeps list image-url records for YOUHUI targets, keyed by target id, in an in-memory map over a
 * greenDAO table. getUrl reads through to the database. The two save methods take the image-url
 * arrays from collected items or hui items, then update the matching row or insert a new one.
 * Every save refreshes the map entry.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.ListImageUrl;
import com.baidu.hui.green.ListImageUrlDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public class ListImageUrlCache {
    /**
     * Keyed by the target's id, not by the record's own id, and only YOUHUI-type records are ever
     * put here.
     */
    private LinkedHashMap<Long, ListImageUrl> urlCache = new LinkedHashMap<Long, ListImageUrl>();
    private ListImageUrlDao listImageUrlDao;

    public ListImageUrlCache(Context context) {
        listImageUrlDao = AppDatabaseHelper.getSession(context).getListImageUrlDao();
    }

    /**
     * The database fallback matches both target id and YOUHUI type and takes the first hit; it
     * returns null when there is none, and misses are not cached.
     */
    public ListImageUrl getUrl(long id) {
        ListImageUrl url = urlCache.get(id);
        if (url == null) {
            QueryBuilder<ListImageUrl> queryBuilder = listImageUrlDao.queryBuilder();
            queryBuilder.where(ListImageUrlDao.Properties.TargetId.eq(id),
                    ListImageUrlDao.Properties.TargetType.eq(TargetType.YOUHUI.getValue()));
            List<ListImageUrl> urlList = queryBuilder.list();
            if (urlList.size() > 0) {
                url = urlList.get(0);
                urlCache.put(id, url);
            }
        }
        return url;
    }

    public void clear() {
        urlCache.clear();
    }

    public void clearCache(boolean isRefresh) {
        if (isRefresh) {
            urlCache.clear();
        }
    }

    /**
     * For each collected item, the existing YOUHUI row for its id gets the new array through
     * eatArray and is updated in place; otherwise a new record is built from the array, id and
     * type and inserted. In both cases the map now points at that record.
     */
    public void saveCollectItemUrls(CollectHuiItem[] collectHuis) {
        CollectHuiItem item;
        ListImageUrl url;
        for (int i = 0; i < collectHuis.length; i++) {
            item = collectHuis[i];
            long id = item.getId();
            QueryBuilder<ListImageUrl> queryBuilder = listImageUrlDao.queryBuilder();
            queryBuilder.where(ListImageUrlDao.Properties.TargetId.eq(id),
                    ListImageUrlDao.Properties.TargetType.eq(TargetType.YOUHUI.getValue()));
            List<ListImageUrl> urlList = queryBuilder.list();
            ListImageUrl[] imageUrls = item.getImageUrls();
            if (urlList.size() > 0) {
                url = urlList.get(0);
                url.eatArray(imageUrls);
                listImageUrlDao.update(url);
            } else {
                url = new ListImageUrl(imageUrls, id, TargetType.YOUHUI
                        .getValue());
                listImageUrlDao.insert(url);
            }
            urlCache.put(item.getId(), url);
        }
    }

    /**
     * Same upsert as saveCollectItemUrls, applied to hui items; the result is always true.
     */
    public boolean saveHuiItemUrls(HuiItem[] result) {
        ListImageUrl url;
        HuiItem item;
        for (int i = 0; i < result.length; i++) {
            item = result[i];
            long id = item.getId();
            QueryBuilder<ListImageUrl> queryBuilder = listImageUrlDao.queryBuilder();
            queryBuilder.where(ListImageUrlDao.Properties.TargetId.eq(id),
                    ListImageUrlDao.Properties.TargetType.eq(TargetType.YOUHUI.getValue()));
            List<ListImageUrl> urlList = queryBuilder.list();
            ListImageUrl[] imageUrls = item.getImageUrls();
            if (urlList.size() > 0) {
                url = urlList.get(0);
                url.eatArray(imageUrls);
                listImageUrlDao.update(url);
            } else {
                url = new ListImageUrl(imageUrls, id, TargetType.YOUHUI
                        .getValue());
                listImageUrlDao.insert(url);
            }
            urlCache.put(item.getId(), url);
        }
        return true;
    }
}
