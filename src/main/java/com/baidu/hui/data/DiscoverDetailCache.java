/*
 * Keeps DiscoverDetail entries in a map in front of their greenDAO table: putDetail stores in
 * both, getDetail reads memory first and loads from the table on a miss, and clearIfForced empties
 * only memory.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.DiscoverDetail;
import com.baidu.hui.green.DiscoverDetailDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public class DiscoverDetailCache {
	
	private LinkedHashMap<Long, DiscoverDetail> cache = 
			new LinkedHashMap<Long, DiscoverDetail>();
	
	private DiscoverDetailDao dao;

	public DiscoverDetailCache(Context context) {
		this.dao = AppDatabaseHelper.getSession(context).getDiscoverDetailDao();
	}
	
	private DiscoverDetail loadFromDb(long id) {
		QueryBuilder<DiscoverDetail> queryBuilder = this.dao
				.queryBuilder();
		queryBuilder.where(DiscoverDetailDao.Properties.Id.eq(Long.valueOf(id)));
		List<DiscoverDetail> list = queryBuilder.list();
		if (list.size() > 0)
			return (DiscoverDetail) list.get(0);
		else
			return null;
	}
	
	/**
	 * Upsert by id that keeps the stored like status: the incoming detail takes the row's value
	 * before the update, and since putDetail already put that same object in memory, the map sees
	 * it too.
	 */
	private void saveDetail(DiscoverDetail detail) {
		QueryBuilder<DiscoverDetail> queryBuilder = this.dao
				.queryBuilder();
		queryBuilder.where(
				DiscoverDetailDao.Properties.Id.eq(Long.valueOf(detail.getId())));
		List<DiscoverDetail> cachedList = queryBuilder.list();
		if (cachedList.size() > 0) {
			DiscoverDetail cached = cachedList.get(0);
			detail.setLikeStatus(cached.getLikeStatus());
			this.dao.update(detail);
		} else
			this.dao.insert(detail);
	}

	/**
	 * A null id always throws NullPointerException when unboxed below, whether the map is empty or
	 * misses. Ids found nowhere return null and are not remembered.
	 */
	public DiscoverDetail getDetail(Long id) {
		DiscoverDetail result = null;
		
		if (cache.size() > 0) {
			result = this.cache.get(id);
			if (result != null) {
				return result;
			}
		}
		
		result = loadFromDb(id.longValue());
		if (result != null) {
			this.cache.put(id, result);
		}
		
		return result;
	}
	
	public void putDetail(DiscoverDetail detail) {
		this.cache.put(detail.getId(), detail);
		saveDetail(detail);
	}
	
	public void clearIfForced(boolean forceClear) {
		if(forceClear) {
			this.cache.clear();
		}
	}

}
