/*
 * Keeps CollectHuiItem entries in an insertion-ordered map in front of their greenDAO table:
 * putItems writes each item to both, getItem reads memory first and loads from the table on a
 * miss, and remove deletes from both. The clear methods touch only memory, so cleared items come
 * back on the next getItem.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.green.CollectHuiItemDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectHuiItemCache {

	private static final String TAG = CollectHuiItemCache.class
			.getSimpleName();

	/**
	 * Keyed by item id; its insertion order is the order getItemIds reports.
	 */
	private LinkedHashMap<Long, CollectHuiItem> items = new LinkedHashMap<Long, CollectHuiItem>();

	private CollectHuiItemDao dao;

	public CollectHuiItemCache(Context context) {
		super();
		this.dao = AppDatabaseHelper.getSession(context)
				.getCollectHuiItemDao();
	}

	/**
	 * Upsert by id. An existing row's rankIndex is copied onto the incoming item before the
	 * update, so refreshing an item never changes its stored rank; putItems passes the same object
	 * it just put in memory, so the map sees the copied rank too.
	 */
	private void saveItem(CollectHuiItem item) {
		QueryBuilder<CollectHuiItem> queryBuilder = this.dao
				.queryBuilder();
		queryBuilder.where(
				CollectHuiItemDao.Properties.Id.eq(Long.valueOf(item.getId())));
		List<CollectHuiItem> cachedList = queryBuilder.list();
		if (cachedList.size() > 0) {
			CollectHuiItem cached = cachedList.get(0);
			item.setRankIndex(cached.getRankIndex());
			this.dao.update(item);
		} else
			this.dao.insert(item);
	}

	private CollectHuiItem loadFromDb(long id) {
		QueryBuilder<CollectHuiItem> queryBuilder = this.dao
				.queryBuilder();
		queryBuilder.where(CollectHuiItemDao.Properties.Id.eq(Long.valueOf(id)));
		List<CollectHuiItem> list = queryBuilder.list();
		if (list.size() > 0)
			return (CollectHuiItem) list.get(0);
		else
			return null;
	}

	/**
	 * An id found in neither place returns null and is not remembered, so each later call queries
	 * the table again.
	 */
	public CollectHuiItem getItem(long id) {
		CollectHuiItem item = items.get(id);
		if (item == null) {
			item = loadFromDb(id);
			if (item != null)
				items.put(id, item);
		}
		return item;
	}

	public ArrayList<Long> getItemIds() {
		ArrayList<Long> ids = new ArrayList<Long>();
		Set<Map.Entry<Long, CollectHuiItem>> entrySet = items.entrySet();
		for (Map.Entry<Long, CollectHuiItem> entry : entrySet) {
			ids.add(entry.getKey());
		}
		return ids;
	}

	public void clearIfForced(boolean forceClear) {
		if (forceClear) {
			this.items.clear();
		}
	}

	/**
	 * A null array throws NullPointerException; a repeated id within the array leaves the last
	 * item in memory and in the table.
	 */
	public boolean putItems(CollectHuiItem[] newItems) {
		for (int i = 0; i < newItems.length; i++) {
			CollectHuiItem newItem = newItems[i];
			this.items.put(newItem.getId(), newItem);
			saveItem(newItem);
		}
		return true;
	}

	public void clear() {
		items.clear();
	}

	/**
	 * The row is taken from memory or, when the id is not cached, from the database, and deleted.
	 */
	public void remove(long id) {
		CollectHuiItem item = items.remove(id);
		if (item == null) {
			item = loadFromDb(id);
		}
		if (item != null) {
			this.dao.delete(item);
		}
	}

}
