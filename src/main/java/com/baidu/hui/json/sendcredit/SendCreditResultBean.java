/*
 * Plain holder for a send-credit result: the experience gained, the points given to the user and a
 * share status. All three are ints, so each reads 0 until it is set.
 */
package com.baidu.hui.json.sendcredit;

public class SendCreditResultBean {
	int exp;// 经验
	int pointsToUser;
	int shareStatus;// 分享状态

	public int getExp() {
		return exp;
	}

	public int getPointsToUser() {
		return pointsToUser;
	}

	public int getShareStatus() {
		return shareStatus;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setPointsToUser(int pointsToUser) {
		this.pointsToUser = pointsToUser;
	}

	public void setShareStatus(int shareStatus) {
		this.shareStatus = shareStatus;
	}

}
