/*
 * Holder for a tag string, an array of rank ids and an array of long ids. The getters return the
 * stored arrays themselves, while getIdList returns a boxed copy.
 */
package com.baidu.hui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestTag {
	private long[] delList;
	private String[] rankIds;
	private String tag;

	public long[] getDelList() {
		return delList;
	}

	/**
	 * Returns an immutable empty list for a null array; otherwise it returns a new ArrayList of
	 * the elements in order, so changing the list leaves the array as it was.
	 */
	public List<Long> getIdList() {
		if (delList == null) {
			return Collections.emptyList();
		} else {
			List<Long> list = new ArrayList<Long>(); 
		    for (long ele : delList) {
		        list.add(ele);
		    }
			return list;
		}
	}

	public String[] getRankIds() {
		return rankIds;
	}

	public String getTag() {
		return tag;
	}

	public void setDelList(long[] delList) {
		this.delList = delList;
	}

	public void setRankIds(String[] rankIds) {
		this.rankIds = rankIds;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
