/*
 * Caches promotion items by id in a LinkedHashMap backed by a greenDAO table. It also keeps a
 * separate ordered id list, stored as JSON in the "BaiduHuiProperties" preferences under
 * "promotionIdListField". Lookups check the map first, then query the database and cache any hit;
 * puts write to both. updatePromotionIds either replaces the id list and rebuilds the map in
 * incoming order, or appends to the list, and then writes the whole list back. getPromotionIds
 * prefers the stored list and falls back to all database ids when nothing is stored.
 */
package com.baidu.hui.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.green.PromotionItemDao;
import com.baidu.hui.util.AppDatabaseHelper;
import com.baidu.hui.util.AppUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;

public class PromotionItemCache {
	/**
	 * Iteration follows insertion order, which decides which ids getAllPromotionIds and
	 * getTopPromotionIds return, and in what order.
	 */
	private LinkedHashMap<Long, PromotionItem> promotionItemMap;
	/**
	 * In-memory copy of the stored id list; updatePromotionIds rewrites the preference from it. In
	 * append mode it can hold duplicates.
	 */
	private ArrayList<Long> promotionIdList;
	private PromotionItemDao promotionItemDao;
	private Context context;
	
	public PromotionItemCache(Context context){
		this.promotionItemMap=new LinkedHashMap<Long, PromotionItem>();
		this.promotionIdList=new ArrayList<Long>();
		this.promotionItemDao=AppDatabaseHelper.getSession(context).getPromotionItemDao();
		this.context=context;
	}
	
	public void clearCache(){
		promotionItemMap.clear();
	}
	
	public void clearCacheIf(boolean condition){
		if (condition) {
			promotionItemMap.clear();
		}
	}
	
	private PromotionItem loadPromotionItem(long targetId){
		QueryBuilder<PromotionItem> qb=promotionItemDao.queryBuilder();
		qb.where(PromotionItemDao.Properties.Id.eq(targetId));
		
		List<PromotionItem> loadItems=qb.list();
		if (loadItems.size()>0) {
			return loadItems.get(0);
		} else {
			return null;
		}
	}
	
	public PromotionItem getPromotionItem(Long targetId){
		PromotionItem item=null;
		if (promotionItemMap.size()>0&&targetId!=null) {
			item=promotionItemMap.get(targetId);
			if (item!=null) {
				return item;
			}
		} 
		
		// A database hit is put into the map, so the next call for the same id returns without a
		// query.
		item=loadPromotionItem(targetId);
		if (item!=null) {
			promotionItemMap.put(targetId, item);
		} 
		return item;
	}
	
	private void savePromotionItem(PromotionItem item){
		QueryBuilder<PromotionItem> qb=promotionItemDao.queryBuilder();
		qb.where(PromotionItemDao.Properties.Id.eq(item.getId()));
		
		List<PromotionItem> loadItems=qb.list();
		// A row with this id already present means update; otherwise the item is inserted as a new
		// row.
		if (loadItems.size()>0) {
			promotionItemDao.update(item);
		} else {
			promotionItemDao.insert(item);
		}
	}
	
	public boolean putPromotionItems(PromotionItem[] promotionItems){
		for (int i = 0; i < promotionItems.length; i++) {
			PromotionItem item=promotionItems[i];
			long targetId=item.getId();
			promotionItemMap.put(targetId, item);
			savePromotionItem(item);
		}
		// Returns true whenever the loop finishes.
		return true;
	}
	
	public ArrayList<Long> getAllPromotionIds(){
		ArrayList<Long> ids=new ArrayList<Long>();
		Iterator<Entry<Long, PromotionItem>> iterator=promotionItemMap.entrySet().iterator();
		while(iterator.hasNext()){
			Entry<Long, PromotionItem> entry=iterator.next();
			ids.add(entry.getKey());
		}
		return ids;
	}
	
	public ArrayList<Long> getTopPromotionIds(){
		ArrayList<Long> ids=new ArrayList<Long>();
		Iterator<Entry<Long, PromotionItem>> iterator=promotionItemMap.entrySet().iterator();
		// Caps the result at 16 keys in insertion order; with 20 cached items, the first 16
		// inserted ids come back.
		while(iterator.hasNext()&&ids.size()<16){
			Entry<Long, PromotionItem> entry=iterator.next();
			ids.add(entry.getKey());
		}
		return ids;
	}
	
	public ArrayList<Long> getPromotionIds(){
		ArrayList<Long> ids=new ArrayList<Long>();
		SharedPreferences preferences = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
		String idsJson = preferences.getString("promotionIdListField", "");
		// Nothing is stored, so every row is loaded into the map and all map keys are returned.
		// This includes items that were already cached.
		if (TextUtils.isEmpty(idsJson)) {
			if (promotionItemDao!=null) {
				List<PromotionItem> loadItems=this.promotionItemDao.loadAll();
				for (int i = 0; i < loadItems.size(); i++) {
					this.promotionItemMap.put(loadItems.get(i).getId(), loadItems.get(i));
				}
			}
			ids.addAll(this.promotionItemMap.keySet());
		} else {
			// The stored list is returned as is, even if the map holds other ids; the map is not
			// touched.
			ids=(ArrayList<Long>) AppUtil.deserialize(idsJson, new IdListTypeToken(this).getType());
		}	
		return ids;
	}
	
	public void updatePromotionIds(List<Long> incomeIds,boolean addInNew) {
		if (incomeIds!=null) {
			if (addInNew) {
				// Replace mode clears the list and rebuilds the map from only the incoming ids, in
				// that order. Ids with no cached item and no row stay in the list but are left out
				// of the map. For example, incoming [5,7] with 5 cached and 7 missing from the
				// database gives list [5,7] and map {5}.
				LinkedHashMap<Long, PromotionItem> newPromotionItemMap=new LinkedHashMap<Long, PromotionItem>();
				promotionIdList.clear();
				for (long id : incomeIds) {
					promotionIdList.add(id);
					PromotionItem promotionItem=promotionItemMap.get(id);
					if (promotionItem==null) {
						promotionItem=loadPromotionItem(id);
						if (promotionItem!=null) {
							newPromotionItemMap.put(id, promotionItem);
						} 
					} else {
						newPromotionItemMap.put(id, promotionItem);
					}
				}
				this.promotionItemMap=newPromotionItemMap;
			} else {
				// An empty in-memory list is seeded from the stored JSON first, so appended ids
				// extend what is saved instead of replacing it.
				if (promotionIdList.isEmpty()) {
					String storedIds = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE).getString("promotionIdListField", "");
					if (!TextUtils.isEmpty(storedIds)) {
						promotionIdList.addAll((ArrayList<Long>) AppUtil.deserialize(storedIds, new IdListTypeToken(this).getType()));
					}
				}
				// Appended ids are not deduplicated; an id that is already cached keeps its
				// existing map entry.
				for (long id : incomeIds) {
					promotionIdList.add(id);
					PromotionItem promotionItem=promotionItemMap.get(id);
					if (promotionItem==null) {
						promotionItem=loadPromotionItem(id);
						if (promotionItem!=null) {
							promotionItemMap.put(id, promotionItem);
						} 
					}
				}
			}
			// The whole list is serialized and written with commit, which writes synchronously. A
			// null incomeIds changes nothing at all.
			String json = AppUtil.serialize(promotionIdList);
			SharedPreferences preferences = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("promotionIdListField", json);
			edit.commit();
		}
	}
}
