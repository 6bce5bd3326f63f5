/*
 * Caches like/unlike count records by target, with one LinkedHashMap per TargetType value keyed by
 * target id. They are backed by a greenDAO table in which a row is found by targetId plus
 * targetType. getSnsCount reads the map, then the database, and creates and saves a zeroed record
 * when neither has one. updateSnsCount takes incoming counts but keeps the likeStatus already held
 * in the map or database row, then caches and saves the record. insertSnsCount saves and caches
 * the record as given, and clearCaches empties the maps only.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.green.SNSCountDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public class SnsCountCache {
	private LinkedHashMap<Long, SNSCount> shaidanCounts=new LinkedHashMap<Long, SNSCount>();
	private LinkedHashMap<Long, SNSCount> youhuiCounts=new LinkedHashMap<Long, SNSCount>();
	private LinkedHashMap<Long, SNSCount> pinglunCounts=new LinkedHashMap<Long, SNSCount>();
	private LinkedHashMap<Long, SNSCount> promotionCounts=new LinkedHashMap<Long, SNSCount>();
	private LinkedHashMap<Long, SNSCount> discoverCounts=new LinkedHashMap<Long, SNSCount>();
	private SNSCountDao snsCountDao;

	public SnsCountCache(Context context){
		snsCountDao=AppDatabaseHelper.getSession(context).getSNSCountDao();
	}
	
	/**
	 * Returns the first row matching both target id and type, or null when there is none.
	 */
	private SNSCount loadSnsCount(long targetId,int targetType){
		QueryBuilder<SNSCount> qb=snsCountDao.queryBuilder();
		qb.where(SNSCountDao.Properties.TargetId.eq(targetId),
		SNSCountDao.Properties.TargetType.eq(targetType));
		
		List<SNSCount> loadItems=qb.list();
		if (loadItems.size()>0) {
			return loadItems.get(0);
		} 
		return null;
	}
	
	/**
	 * Copies the existing row's primary key and likeStatus onto the incoming record, so the later
	 * save updates that row and keeps its like status. All other incoming fields are kept. When no
	 * row exists, the record comes back unchanged.
	 */
	private SNSCount fillFromDb(SNSCount snsCount){
		QueryBuilder<SNSCount> qb=snsCountDao.queryBuilder();
		qb.where(SNSCountDao.Properties.TargetId.eq(snsCount.getTargetId()),
		SNSCountDao.Properties.TargetType.eq(snsCount.getTargetType()));
		
		List<SNSCount> loadItems=qb.list();
		if (loadItems.size()>0) {
			SNSCount temp=loadItems.get(0);
			snsCount.setId(temp.getId());
			snsCount.setLikeStatus(temp.getLikeStatus());
		}
		return snsCount;
	}
	
	private SNSCount saveSnsCount(SNSCount snsCount){
		QueryBuilder<SNSCount> qb=snsCountDao.queryBuilder();
		qb.where(SNSCountDao.Properties.TargetId.eq(snsCount.getTargetId()),
		SNSCountDao.Properties.TargetType.eq(snsCount.getTargetType()));
		
		List<SNSCount> loadItems=qb.list();
		if (loadItems.size()>0) {
			SNSCount loadItem=loadItems.get(0);
			// Taking the primary key from the stored row makes update overwrite that row rather
			// than look up the incoming object's own id.
			snsCount.setId(loadItem.getId());
			snsCountDao.update(snsCount);
		} else {
			snsCountDao.insert(snsCount);
		}
		return snsCount;
	}
	
	/**
	 * A type that matches no TargetType value skips the maps but still reaches the database. A
	 * found row is returned without caching, and a missing one is created and saved but cached
	 * nowhere.
	 */
	public SNSCount getSnsCount(long id,int type){
		SNSCount count=null;
		if (TargetType.YOUHUI.getValue()==type) {
			count=this.youhuiCounts.get(id);
		} else if (TargetType.SHAIDAN.getValue()==type) {
			count=this.shaidanCounts.get(id);
		} else if (TargetType.PINGLUN.getValue()==type) {
			count=this.pinglunCounts.get(id);
		} else if (TargetType.PROMOTION.getValue()==type) {
			count=this.promotionCounts.get(id);
		} else if (TargetType.DISCOVER.getValue()==type) {
			count=this.discoverCounts.get(id);
		}
		
		if (count==null) {
			count=loadSnsCount(id, type);
			if (count!=null){
				if (TargetType.YOUHUI.getValue()==type) {
					this.youhuiCounts.put(id, count);
				} else if (TargetType.SHAIDAN.getValue()==type) {
					this.shaidanCounts.put(id, count);
				} else if (TargetType.PINGLUN.getValue()==type) {
					this.pinglunCounts.put(id, count);
				} else if (TargetType.PROMOTION.getValue()==type) {
					this.promotionCounts.put(id, count);
				} else if (TargetType.DISCOVER.getValue()==type) {
					this.discoverCounts.put(id, count);
				}
			} else {
				// Builds a zeroed record and saves it through insertSnsCount. For known types it
				// is also cached, so a second call returns this same object from the map.
				count=new SNSCount();
				count.setTargetId(id);
				count.setTargetType(type);
				count.setLikeStatus(0);
				count.setLikeNum(0);
				count.setUnlikeNum(0);

				insertSnsCount(count);
			}
		}
		return count;
	}
	
	public void updateSnsCount(SNSCount snsCount){
		if (TargetType.YOUHUI.getValue()==snsCount.getTargetType()) {
			SNSCount tempCount=youhuiCounts.get(snsCount.getTargetId());
			if (tempCount!=null) {
				// The cached likeStatus overrides the incoming one. For example, a cached status
				// of 1 plus an incoming likeNum of 12 with status 0 is stored as likeNum 12 with
				// status 1. The save below still sets the row id.
				snsCount.setLikeStatus(tempCount.getLikeStatus());
			} else {
				snsCount=fillFromDb(snsCount);
			}
			youhuiCounts.put(snsCount.getTargetId(), snsCount);
		} else if (TargetType.SHAIDAN.getValue()==snsCount.getTargetType()) {
			SNSCount tempCount=shaidanCounts.get(snsCount.getTargetId());
			if (tempCount!=null) {
				snsCount.setLikeStatus(tempCount.getLikeStatus());
			} else {
				snsCount=fillFromDb(snsCount);
			}
			shaidanCounts.put(snsCount.getTargetId(), snsCount);
		} else if (TargetType.PINGLUN.getValue()==snsCount.getTargetType()) {
			SNSCount tempCount=pinglunCounts.get(snsCount.getTargetId());
			if (tempCount!=null) {
				snsCount.setLikeStatus(tempCount.getLikeStatus());
			} else {
				snsCount=fillFromDb(snsCount);
			}
			pinglunCounts.put(snsCount.getTargetId(), snsCount);
		} else if (TargetType.PROMOTION.getValue()==snsCount.getTargetType()) {
			SNSCount tempCount=promotionCounts.get(snsCount.getTargetId());
			if (tempCount!=null) {
				snsCount.setLikeStatus(tempCount.getLikeStatus());
			} else {
				snsCount=fillFromDb(snsCount);
			}
			promotionCounts.put(snsCount.getTargetId(), snsCount);
		} else if (TargetType.DISCOVER.getValue()==snsCount.getTargetType()) {
			SNSCount tempCount=discoverCounts.get(snsCount.getTargetId());
			if (tempCount!=null) {
				snsCount.setLikeStatus(tempCount.getLikeStatus());
			} else {
				snsCount=fillFromDb(snsCount);
			}
			discoverCounts.put(snsCount.getTargetId(), snsCount);
		} else {
			// Unlike getSnsCount and insertSnsCount, an undefined type is rejected here before
			// anything is saved.
			throw new IllegalArgumentException("The snsCount type has not been defined.");
		}
		// Runs after the map put; saveSnsCount sets the primary key on the same object the map now
		// holds.
		saveSnsCount(snsCount);
	}
	
	/**
	 * Only memory is cleared; database rows stay, so later getSnsCount calls reload them one by
	 * one.
	 */
	public void clearCaches(boolean condition){
		if (condition) {
			youhuiCounts.clear();
			shaidanCounts.clear();
			pinglunCounts.clear();
			promotionCounts.clear();
			discoverCounts.clear();
		}
	}
	
	public void insertSnsCount(SNSCount snsCount){
		// saveSnsCount returns the same object, now carrying its primary key, either taken from
		// the existing row or set by the insert.
		snsCount=saveSnsCount(snsCount);
		
		if (TargetType.YOUHUI.getValue()==snsCount.getTargetType()) {
			youhuiCounts.put(snsCount.getTargetId(),snsCount);
		} else if (TargetType.SHAIDAN.getValue()==snsCount.getTargetType() ) {
			shaidanCounts.put(snsCount.getTargetId(),snsCount);
		} else if (TargetType.PINGLUN.getValue()==snsCount.getTargetType() ){
			pinglunCounts.put(snsCount.getTargetId(),snsCount);
		} else if (TargetType.PROMOTION.getValue()==snsCount.getTargetType() ){
			promotionCounts.put(snsCount.getTargetId(),snsCount);
		} else if (TargetType.DISCOVER.getValue()==snsCount.getTargetType() ){
			// A record of an undefined type has already been saved above but is not cached in any
			// map.
			discoverCounts.put(snsCount.getTargetId(),snsCount);
		}
	}
}
