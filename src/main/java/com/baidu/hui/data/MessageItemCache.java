/*
 * Keeps message items in a LinkedHashMap keyed by message id, backed by a greenDAO table.
 * getMessageItems serves from the map when it holds anything; otherwise it loads every row and
 * fills the map as it goes. putMessageItems and removeMessageItem write through to both the map
 * and the database. The clear methods empty only the map, so the next getMessageItems reloads from
 * the database.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.MessageItem;
import com.baidu.hui.green.MessageItemDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;

public class MessageItemCache {
	private LinkedHashMap<Long, MessageItem> messageItemMap=new LinkedHashMap<Long, MessageItem>();
	private MessageItemDao messageItemDao;
	
	public MessageItemCache(Context context){
		messageItemDao=AppDatabaseHelper.getSession(context).getMessageItemDao();
	}
	
	public void clearCache(){
		messageItemMap.clear();
	}
	
	public ArrayList<MessageItem> getMessageItems(){
		ArrayList<MessageItem> messageItems=new ArrayList<MessageItem>();
		// Any non-empty map is taken as the full set, so the database is read only when the map is
		// empty.
		if (messageItemMap.size()>0) {
			Iterator<Entry<Long, MessageItem>> iterator= messageItemMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<Long, MessageItem> entry = iterator.next();
				messageItems.add(entry.getValue());
			}
		} else {
			List<MessageItem> temp=messageItemDao.loadAll();
			if (temp!=null&&temp.size()>0) {
				for (MessageItem messageItem : temp) {
					this.messageItemMap.put(messageItem.getMessageId(), messageItem);
					messageItems.add(messageItem);
				}
			}
		}
		return messageItems;
	}
	
	public void clearCacheIf(boolean condition){
		if (condition) {
			messageItemMap.clear();
		}
	}

	public void putMessageItems(MessageItem[] messageItems) {
		for (int i = 0; i < messageItems.length; i++) {
			messageItemMap.put(messageItems[i].getMessageId(), messageItems[i]);
			saveItem(messageItems[i]);
		}
	}
	
	public void removeMessageItem(long messageId){
		messageItemMap.remove(messageId);
		
		QueryBuilder<MessageItem> qb=messageItemDao.queryBuilder();
		qb.where(MessageItemDao.Properties.MessageId.eq(messageId));
		
		List<MessageItem> loadItems=qb.list();
		// Only the first row with this message id is deleted; when none matches, the table is left
		// as it is.
		if (loadItems.size()>0) {
			MessageItem loadItem=loadItems.get(0);
			messageItemDao.delete(loadItem);
		}
	}
	
	private void saveItem(MessageItem item){
		QueryBuilder<MessageItem> qb = messageItemDao.queryBuilder();
		qb.where(MessageItemDao.Properties.MessageId.eq(item.getMessageId()));
		
		List<MessageItem> loadItems = qb.list();
		if(loadItems.size() > 0){
			// Copies the stored rankIndex onto the incoming item before the update, so that value
			// survives the overwrite.
			item.setRankIndex(loadItems.get(0).getRankIndex());
			messageItemDao.update(item);
		}else{
			messageItemDao.insert(item);
		}
	}
}
