/*
 * Mutable holder for a like total, a dislike total and a like/dislike status code, read and
 * written through plain getters and setters with no validation.
 */
package com.baidu.hui.util;

public class LikeStatusRequestTag {
	// 正向总点赞数
	private int likeNum;
	// 反向总点赞数
	private int disLikeNum;
	// 点赞或点踩的状态
	private int likeStatus;

	public int getDisLikeNum() {
		return disLikeNum;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public int getLikeStatus() {
		return likeStatus;
	}

	public void setDisLikeNum(int disLikeNum) {
		this.disLikeNum = disLikeNum;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public void setLikeStatus(int likeStatus) {
		this.likeStatus = likeStatus;
	}

}
