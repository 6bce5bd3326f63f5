/*
 * Read-through cache of article-detail records: an in-memory map in front of a greenDAO table.
 * getDetail tries the map, then the database, and caches a hit. saveDetail writes to both.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.HuiForArticleDetail;
import com.baidu.hui.green.HuiForArticleDetailDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public class HuiForArticleDetailCache {
    private HuiForArticleDetailDao huiForArticleDetailDao;
    /**
     * Keyed by record id; entries are added on a database hit or a save, and removed only by
     * clearCache(true).
     */
    private LinkedHashMap<Long, HuiForArticleDetail> detailCache = new LinkedHashMap<Long, HuiForArticleDetail>();

    public HuiForArticleDetailCache(Context context) {
        huiForArticleDetailDao = AppDatabaseHelper.getSession(context).getHuiForArticleDetailDao();
    }

    private HuiForArticleDetail queryById(long id) {
        QueryBuilder<HuiForArticleDetail> queryBuilder = huiForArticleDetailDao.queryBuilder();
        queryBuilder.where(HuiForArticleDetailDao.Properties.Id.eq(id));
        List<HuiForArticleDetail> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            return huiItems.get(0);
        }
        return null;
    }

    /**
     * Looks the id up first so it can choose update or insert; unlike the hui detail cache, an
     * update overwrites the whole row with the passed object and keeps no stored field.
     */
    private void saveToDb(HuiForArticleDetail detail) {
        QueryBuilder<HuiForArticleDetail> queryBuilder = huiForArticleDetailDao.queryBuilder();
        queryBuilder.where(HuiForArticleDetailDao.Properties.Id.eq(detail.getId()));
        List<HuiForArticleDetail> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            huiForArticleDetailDao.update(detail);
        } else {
            huiForArticleDetailDao.insert(detail);
        }
    }

    /**
     * Returns null when neither the map nor the table has the id, and each such call queries
     * again.
     */
    public HuiForArticleDetail getDetail(long id) {
        HuiForArticleDetail detail = null;
        if (detailCache.size() > 0) {
            detail = detailCache.get(id);
            if (detail != null) {
                return detail;
            }
        }
        detail = queryById(id);
        if (detail != null) {
            detailCache.put(id, detail);
        }
        return detail;

    }

    /**
     * The memory entry is replaced before the row is inserted or updated, so getDetail returns
     * this object from then on.
     */
    public void saveDetail(HuiForArticleDetail detail) {
        detailCache.put(detail.getId(), detail);
        saveToDb(detail);
    }

    /**
     * Only a refresh clears the memory; stored rows stay and are reloaded on demand.
     */
    public void clearCache(boolean isRefresh) {
        if (isRefresh) {
            detailCache.clear();
        }
    }
}
