/*
 * Read-through cache of hui details: an in-memory map sits in front of a greenDAO table. getDetail
 * tries the map, then the database, and caches a hit. saveDetail writes both, and clearCache drops
 * only the memory copy.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.HuiDetail;
import com.baidu.hui.green.HuiDetailDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public class HuiDetailCache {
    private HuiDetailDao huiDetailDao;
    private LinkedHashMap<Long, HuiDetail> detailCache = new LinkedHashMap<Long, HuiDetail>();

    public HuiDetailCache(Context context) {
        huiDetailDao = AppDatabaseHelper.getSession(context).getHuiDetailDao();
    }

    private HuiDetail queryById(long id) {
        QueryBuilder<HuiDetail> queryBuilder = huiDetailDao.queryBuilder();
        queryBuilder.where(HuiDetailDao.Properties.Id.eq(id));
        List<HuiDetail> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            return huiItems.get(0);
        }
        return null;
    }

    // Keeps the stored like status when an existing detail is updated.
    private void saveToDb(HuiDetail detail) {
        QueryBuilder<HuiDetail> queryBuilder = huiDetailDao.queryBuilder();
        queryBuilder.where(HuiDetailDao.Properties.Id.eq(detail.getId()));
        List<HuiDetail> huiItems = queryBuilder.list();
        if (huiItems.size() > 0) {
            // The passed detail object is changed here, and saveDetail has already put that same
            // object in the map, so the cached copy also carries the stored like status.
            detail.setLikeStatus(huiItems.get(0).getLikeStatus());
            huiDetailDao.update(detail);
        } else {
            huiDetailDao.insert(detail);
        }
    }

    /**
     * Returns null when neither the map nor the table has the id; misses are not cached.
     */
    public HuiDetail getDetail(Long id) {
        HuiDetail detail = null;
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
     * The map is updated before the database write; because saveToDb then changes the same object,
     * the cached entry ends up matching the stored row.
     */
    public void saveDetail(HuiDetail detail) {
        detailCache.put(detail.getId(), detail);
        saveToDb(detail);
    }

    /**
     * Memory is cleared only on refresh; stored rows remain and reload through getDetail.
     */
    public void clearCache(boolean isRefresh) {
        if (isRefresh) {
            detailCache.clear();
        }
    }
}
