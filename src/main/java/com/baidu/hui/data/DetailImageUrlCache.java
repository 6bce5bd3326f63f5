/*
 * Saves and reads the detail images of a target, one database row per image order. The YOUHUI and
 * SHAIDAN save methods group incoming urls by order with groupByOrder, update or insert one row
 * per order in ascending order, and replace the target's in-memory list with those rows;
 * saveDiscoverImage keeps a single row. The get methods answer from memory or query the table and
 * remember non-empty results. clearIfForced drops only the in-memory lists.
 */
package com.baidu.hui.data;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.green.DetailImageUrlDao;
import com.baidu.hui.green.DiscoverDetail;
import com.baidu.hui.green.HuiDetail;
import com.baidu.hui.green.HuiForArticleDetail;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Detail image rows per target id, kept in three maps: one each for YOUHUI, SHAIDAN and DISCOVER
 * targets. Database rows are keyed by target id, target type and order.
 */
public class DetailImageUrlCache {

	private LinkedHashMap<Long, ArrayList<DetailImageUrl>> youhuiImageCache = 
			new LinkedHashMap<Long, ArrayList<DetailImageUrl>>();
	
	private LinkedHashMap<Long, ArrayList<DetailImageUrl>> shaidanImageCache = 
			new LinkedHashMap<Long, ArrayList<DetailImageUrl>>();

	private LinkedHashMap<Long, ArrayList<DetailImageUrl>> discoverImageCache = 
			new LinkedHashMap<Long, ArrayList<DetailImageUrl>>();
	
	private DetailImageUrlDao dao;

	public DetailImageUrlCache(Context context) {
		this.dao = AppDatabaseHelper.getSession(context).getDetailImageUrlDao();
	}
	
	/**
	 * Buckets urls that share an order value, keeping input order within a bucket: urls a, b, c
	 * with orders 1, 0, 1 give {0: [b], 1: [a, c]}. HashMap key order is unspecified, which is why
	 * callers sort the keys.
	 */
	private HashMap<Integer, ArrayList<DetailImageUrl>> groupByOrder(
			ArrayList<DetailImageUrl> imageUrls) {
		HashMap<Integer, ArrayList<DetailImageUrl>> urlMaps =
				new HashMap<Integer, ArrayList<DetailImageUrl>>();
		for (DetailImageUrl url : imageUrls) {
			List<DetailImageUrl> oneList = null;
			if (urlMaps.get(url.getOrder()) == null) {
				oneList = new ArrayList<DetailImageUrl>();
				urlMaps.put(url.getOrder(), (ArrayList<DetailImageUrl>) oneList);
			} else {
				oneList = urlMaps.get(url.getOrder());
			}
			oneList.add(url);
		}
		
		return urlMaps;
	}
	
	/**
	 * On a miss, queries this target's YOUHUI rows sorted by ascending order. A non-empty result
	 * is remembered; an empty one is not, so an unknown id queries again on every call and gets an
	 * empty list, never null. A hit returns a copy of the remembered list.
	 */
	public ArrayList<DetailImageUrl> getYouhuiImages(long id) {
		ArrayList<DetailImageUrl> tmpList = null;
		if (this.youhuiImageCache.get(id) == null) {
			QueryBuilder<DetailImageUrl> qb = this.dao.queryBuilder();
			qb.where(DetailImageUrlDao.Properties.TargetId.eq(id), 
					DetailImageUrlDao.Properties.TargetType.eq(
							TargetType.YOUHUI.getValue())
			).orderAsc(DetailImageUrlDao.Properties.Order);
			List<DetailImageUrl> listResult = qb.list();
			tmpList = new ArrayList<DetailImageUrl>();
			if (listResult.size() > 0) {
				for (DetailImageUrl listImageUrl : listResult) {
					tmpList.add(listImageUrl);
				}
				this.youhuiImageCache.put(id, tmpList);
			}
			
		} else {
			tmpList = new ArrayList<DetailImageUrl>(
					this.youhuiImageCache.get(id));
		}
		
		return tmpList;
	}
	
	/**
	 * Database rows stay, so the next get reloads them.
	 */
	public void clearIfForced(boolean forceClear) {
		if (forceClear) {
			this.youhuiImageCache.clear();
			this.shaidanImageCache.clear();
			this.discoverImageCache.clear();
		}
	}

	/**
	 * Returns false and writes nothing when the detail has no url array. An empty array still
	 * succeeds: no rows are written and an empty list is remembered, so later getYouhuiImages
	 * calls return empty without querying.
	 */
	public boolean saveYouhuiImages(HuiDetail huiDetail) {
		boolean isSuccess = false;
		long id = huiDetail.getId();
		DetailImageUrl[] imageUrlList = huiDetail.getImageUrls();

		ArrayList<DetailImageUrl> urlList = new ArrayList<DetailImageUrl>();

		if (imageUrlList != null) {
			for (DetailImageUrl detailImageUrl : imageUrlList) {
				urlList.add(detailImageUrl);
			}
			
			HashMap<Integer, ArrayList<DetailImageUrl>> urlMaps =
					groupByOrder(urlList);

			Set<Integer> keySet = urlMaps.keySet();
			Iterator<Integer> keyIterator = keySet.iterator();
			// Keys are copied into an int array and sorted so rows are handled in ascending order:
			// orders {2, 0} become [0, 2].
			int[] keyArray = new int[keySet.size()];
			int ki = 0;
			while (keyIterator.hasNext()) {
				keyArray[ki] = keyIterator.next();
				ki++;
			}

			Arrays.sort(keyArray);
			
			ArrayList<DetailImageUrl> newImageUrls = 
					new ArrayList<DetailImageUrl>();
			
			QueryBuilder<DetailImageUrl> query = this.dao.queryBuilder();
			query.where(
				DetailImageUrlDao.Properties.TargetId.eq(id), 
				DetailImageUrlDao.Properties.TargetType.eq(
						TargetType.YOUHUI.getValue()));
			
			// All stored YOUHUI rows of this target, read once and matched against each order
			// below.
			List<DetailImageUrl> cachedList = query.list();

			// Rows already stored for an order are updated in place, missing ones inserted.
			for (int order : keyArray) {
				DetailImageUrl result = null;
				if (cachedList.size() > 0) {
					for (DetailImageUrl cached : cachedList) {
						// Every stored row with this order takes in the group's urls through
						// eatArray and is updated; if several share it, the last one becomes the
						// row kept.
						if (cached.getOrder() == order) {
							result = cached;
							cached.eatArray(urlMaps.get(order));
							this.dao.update(cached);
						}
					}
				}
				// No stored row has this order, so a new row is built from the group and inserted.
				if (result == null) {
					result = new DetailImageUrl(urlMaps.get(order), id,
							TargetType.YOUHUI.getValue());
					this.dao.insert(result);
				}

				// Only orders present in the input reach this list, one row each, in ascending
				// order.
				newImageUrls.add(result);
			}

			this.youhuiImageCache.put(huiDetail.getId(), newImageUrls);
			isSuccess = true;
		}

		return isSuccess;
	}
	
	/**
	 * Same steps as saveYouhuiImages, for an article detail's urls, the SHAIDAN type and
	 * shaidanImageCache.
	 */
	public boolean saveShaidanImages(HuiForArticleDetail huiDetail) {
		boolean isSuccess = false;
		long id = huiDetail.getId();
		DetailImageUrl[] imageUrlList = huiDetail.getImageUrls();

		ArrayList<DetailImageUrl> urlList = new ArrayList<DetailImageUrl>();

		if (imageUrlList != null) {
			for (DetailImageUrl detailImageUrl : imageUrlList) {
				urlList.add(detailImageUrl);
			}
			
			HashMap<Integer, ArrayList<DetailImageUrl>> urlMaps =
					groupByOrder(urlList);

			Set<Integer> keySet = urlMaps.keySet();
			Iterator<Integer> keyIterator = keySet.iterator();
			int[] keyArray = new int[keySet.size()];
			int ki = 0;
			while (keyIterator.hasNext()) {
				keyArray[ki] = keyIterator.next();
				ki++;
			}

			Arrays.sort(keyArray);
			
			ArrayList<DetailImageUrl> newImageUrls = 
					new ArrayList<DetailImageUrl>();
			
			QueryBuilder<DetailImageUrl> query = this.dao.queryBuilder();
			query.where(
				DetailImageUrlDao.Properties.TargetId.eq(id), 
				DetailImageUrlDao.Properties.TargetType.eq(
						TargetType.SHAIDAN.getValue()));
			
			List<DetailImageUrl> cachedList = query.list();

			for (int order : keyArray) {
				DetailImageUrl result = null;
				if (cachedList.size() > 0) {
					for (DetailImageUrl cached : cachedList) {
						if (cached.getOrder() == order) {
							result = cached;
							cached.eatArray(urlMaps.get(order));
							this.dao.update(cached);
						}
					}
				}
				if (result == null) {
					result = new DetailImageUrl(urlMaps.get(order), id,
							TargetType.SHAIDAN.getValue());
					this.dao.insert(result);
				}

				newImageUrls.add(result);
			}

			this.shaidanImageCache.put(huiDetail.getId(), newImageUrls);
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Same read rules as getYouhuiImages, using the SHAIDAN type and shaidanImageCache.
	 */
	public ArrayList<DetailImageUrl> getShaidanImages(long id) {
		ArrayList<DetailImageUrl> tmpList = null;
		
		if (this.shaidanImageCache.get(id) == null) {
			QueryBuilder<DetailImageUrl> qb = this.dao.queryBuilder();
			qb.where(DetailImageUrlDao.Properties.TargetId.eq(id), 
					DetailImageUrlDao.Properties.TargetType.eq(
							TargetType.SHAIDAN.getValue())
			).orderAsc(DetailImageUrlDao.Properties.Order);
			List<DetailImageUrl> listResult = qb.list();
			tmpList = new ArrayList<DetailImageUrl>();
			if (listResult.size() > 0) {
				for (DetailImageUrl listImageUrl : listResult) {
					tmpList.add(listImageUrl);
				}
				this.shaidanImageCache.put(id, tmpList);
			}
			
		} else {
			tmpList = new ArrayList<DetailImageUrl>(
					this.shaidanImageCache.get(id));
		}
		
		return tmpList;
	}

	/**
	 * A discover detail carries one image url. It is kept as the target's single DISCOVER row, in
	 * the 700 slot, which every size lookup falls back to. An empty url writes nothing.
	 */
	public void saveDiscoverImage(DiscoverDetail detail) {
		long id = detail.getId();
		if (TextUtils.isEmpty(detail.getImgUrl())) {
			return;
		}
		QueryBuilder<DetailImageUrl> query = this.dao.queryBuilder();
		query.where(DetailImageUrlDao.Properties.TargetId.eq(id),
				DetailImageUrlDao.Properties.TargetType.eq(TargetType.DISCOVER.getValue()));
		List<DetailImageUrl> cachedList = query.list();
		// The first stored DISCOVER row of the target is reused, so repeated saves change its
		// size700 url instead of adding rows.
		DetailImageUrl image = cachedList.size() > 0 ? cachedList.get(0)
				: new DetailImageUrl(null, id, TargetType.DISCOVER.getValue(), 0, null, null, null, null);
		image.setSize700(detail.getImgUrl());
		// A row not yet saved has a null id, which selects insert over update.
		if (image.getId() == null) {
			this.dao.insert(image);
		} else {
			this.dao.update(image);
		}
		ArrayList<DetailImageUrl> images = new ArrayList<DetailImageUrl>();
		images.add(image);
		// The map entry is replaced by this one row.
		this.discoverImageCache.put(id, images);
	}

	/**
	 * Same rules as getYouhuiImages, for DISCOVER targets.
	 */
	public ArrayList<DetailImageUrl> getDiscoverImages(long id) {
		// On a miss the rows are read without a sort on order, and an empty result is not
		// remembered; both branches return a copy.
		if (this.discoverImageCache.get(id) == null) {
			QueryBuilder<DetailImageUrl> qb = this.dao.queryBuilder();
			qb.where(DetailImageUrlDao.Properties.TargetId.eq(id),
					DetailImageUrlDao.Properties.TargetType.eq(TargetType.DISCOVER.getValue()));
			List<DetailImageUrl> listResult = qb.list();
			if (listResult.size() > 0) {
				this.discoverImageCache.put(id, new ArrayList<DetailImageUrl>(listResult));
			}
			return new ArrayList<DetailImageUrl>(listResult);
		}
		return new ArrayList<DetailImageUrl>(this.discoverImageCache.get(id));
	}
}
