/*
 * Holds MainComment entries only in memory, keyed by comment id; the context is ignored and
 * nothing is written to a database.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.MainComment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MainCommentCache {
	
	private LinkedHashMap<Long, MainComment> comments = new LinkedHashMap<Long, MainComment>();
	
	public MainCommentCache(Context mContext) {
	}

	/**
	 * Matching is decided by the first stored comment alone: if its target type and id equal the
	 * arguments, every stored comment is returned in insertion order, otherwise an empty list.
	 */
	public ArrayList<MainComment> getByTarget(int targetType, long targetId) {
		ArrayList<MainComment> outlist = new ArrayList<MainComment>();
		Set<Map.Entry<Long, MainComment>> entrySet = this.comments.entrySet();
		for (Map.Entry<Long, MainComment> entry : entrySet) {
			MainComment comment = entry.getValue();
			outlist.add(comment);
		}
		if (outlist.size() > 0) {
			MainComment mainComment = outlist.get(0);
			if (mainComment.getTargetType() != targetType
					|| mainComment.getTargetId() != targetId) {
				outlist.clear();
			}
		}
		return outlist;
	}

	public void clear() {
		this.comments.clear();
	}

	/**
	 * Adds to what is already stored; a repeated id replaces the value but keeps its original
	 * position. A null array throws NullPointerException.
	 */
	public void putComments(MainComment[] conments) {
		for (int i = 0; i < conments.length; i++) {
			MainComment comment = conments[i];
			this.comments.put(comment.getId(), comment);
		}
	}

}
