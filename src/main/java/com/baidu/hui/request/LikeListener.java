/*
 * Receives like and dislike counts with the like status, or an error code.
 */
package com.baidu.hui.request;

public interface LikeListener {
	public void onLikeStatus(int likeNum, int disLikeNum, int likeStatus);
	
	public void onError(int errorCode);
}
