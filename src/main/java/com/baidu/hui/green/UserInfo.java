/*
 * Holds one user's account and activity state: login flag, passport identity, display name and
 * avatar, message counts, check-in state, credit and experience totals, level thresholds,
 * collections, announcements and medals. It is a plain mutable holder whose fields are read and
 * written only through the getters and setters. The medal data appears in two forms, medalString
 * and the medal array, and no code in this class keeps them in step. The Long id can be null,
 * which the primitive fields cannot.
 */
package com.baidu.hui.green;

public class UserInfo {

	/**
	 * 是否登录
	 */
	private int isLogin;
	/**
	 * 用户id
	 */
	private long passportId;
	/**
	 * 客户户名
	 */
	private String passportName;
	/**
	 * 展示名称
	 */
	private String passportDisplayName;
	/**
	 * 头像
	 */
	private String headImageUrl;
	/**
	 * 未读消息数量
	 */
	private int unreadMsgNum;
	/**
	 * 全部消息数量
	 */
	private int totalMsgNum;
	/**
	 * 今日是否签到
	 */
	private int hasSigned;
	/**
	 * 今日积分
	 */
	private int creditToday;
	/**
	 * 今日经验值
	 */
	private int expToday;
	/**
	 * 全部积分值
	 */
	private int creditTotalNum;
	/**
	 * 经验值
	 */
	private int expTotalNum;
	/**
	 * 等级
	 */
	private int levelNum;
	/**
	 * 上一级经验值
	 */
	private int expOfLastLevel;
	/**
	 * 下一级经验值
	 */
	private int expOfNextLevel;
	/**
	 * 收藏数量
	 */
	private int collectionNum;
	/**
	 * 公告
	 */
	private int announcementNum;
	/**
	 * 用户状态
	 */
	private int userStatus;
	/**
	 * Set by the full constructor and its setter; this class never splits it into medal.
	 */
	private String medalString;
	/**
	 * Only setMedal fills this array; every constructor leaves it null.
	 */
	private String[] medal; // 勋章
	/**
	 * A boxed Long, so it stays null until a constructor or setId gives it a value.
	 */
	private Long id;

	/**
	 * All numbers start at 0 and all references, including id, at null.
	 */
	public UserInfo() {

	}

	/**
	 * Sets only id; every other field keeps its default of 0 or null.
	 */
	public UserInfo(Long id) {
		this.id = id;
	}

	/**
	 * Takes id first and medalString last, then every other field in between; the medal array is
	 * not among the parameters and stays null.
	 */
	public UserInfo(Long id, int isLogin, long passportId, String passportName,
			String passportDisplayName, String headImageUrl,
			int unreadMsgNum, int totalMsgNum, int hasSigned, int creditToday,
			int expToday, int creditTotalNum, int expTotalNum, int levelNum,
			int expOfLastLevel, int expOfNextLevel, int collectionNum,
			int announcementNum, int userStatus, String medalString) {
		this.id = id;
		this.isLogin = isLogin;
		this.passportId = passportId;
		this.passportName = passportName;
		this.passportDisplayName = passportDisplayName;
		this.headImageUrl = headImageUrl;
		this.unreadMsgNum = unreadMsgNum;
		this.totalMsgNum = totalMsgNum;
		this.hasSigned = hasSigned;
		this.creditToday = creditToday;
		this.expToday = expToday;
		this.creditTotalNum = creditTotalNum;
		this.expTotalNum = expTotalNum;
		this.levelNum = levelNum;
		this.expOfLastLevel = expOfLastLevel;
		this.expOfNextLevel = expOfNextLevel;
		this.collectionNum = collectionNum;
		this.announcementNum = announcementNum;
		this.userStatus = userStatus;
		this.medalString = medalString;
	}

	/**
	 * For showing a user by name and avatar alone; id stays null and all counts stay 0.
	 */
	public UserInfo(String passportDisplayName, String headImageUrl) {
		this.passportDisplayName = passportDisplayName;
		this.headImageUrl = headImageUrl;
	}

	public int getAnnouncementNum() {
		return announcementNum;
	}

	public int getCollectionNum() {
		return collectionNum;
	}

	public int getCreditToday() {
		return creditToday;
	}

	public int getCreditTotalNum() {
		return creditTotalNum;
	}

	public int getExpOfLastLevel() {
		return expOfLastLevel;
	}

	public int getExpOfNextLevel() {
		return expOfNextLevel;
	}

	public int getExpToday() {
		return expToday;
	}

	public int getExpTotalNum() {
		return expTotalNum;
	}

	public int getHasSigned() {
		return hasSigned;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public Long getId() {
		return id;
	}

	public int getIsLogin() {
		return isLogin;
	}

	public int getLevelNum() {
		return levelNum;
	}

	/**
	 * Returns the stored array itself, so changes made to it by a caller show up in this object.
	 */
	public String[] getMedal() {
		return medal;
	}

	public String getMedalString() {
		return medalString;
	}

	public String getPassportDisplayName() {
		return passportDisplayName;
	}

	public long getPassportId() {
		return passportId;
	}

	public String getPassportName() {
		return passportName;
	}

	public int getTotalMsgNum() {
		return totalMsgNum;
	}

	public int getUnreadMsgNum() {
		return unreadMsgNum;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setAnnouncementNum(int announcementNum) {
		this.announcementNum = announcementNum;
	}

	public void setCollectionNum(int collectionNum) {
		this.collectionNum = collectionNum;
	}

	public void setCreditToday(int creditToday) {
		this.creditToday = creditToday;
	}

	public void setCreditTotalNum(int creditTotalNum) {
		this.creditTotalNum = creditTotalNum;
	}

	public void setExpOfLastLevel(int expOfLastLevel) {
		this.expOfLastLevel = expOfLastLevel;
	}

	public void setExpOfNextLevel(int expOfNextLevel) {
		this.expOfNextLevel = expOfNextLevel;
	}

	public void setExpToday(int expToday) {
		this.expToday = expToday;
	}

	public void setExpTotalNum(int expTotalNum) {
		this.expTotalNum = expTotalNum;
	}

	public void setHasSigned(int hasSigned) {
		this.hasSigned = hasSigned;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}

	public void setLevelNum(int levelNum) {
		this.levelNum = levelNum;
	}

	/**
	 * Keeps the caller's array reference rather than a copy.
	 */
	public void setMedal(String[] medal) {
		this.medal = medal;
	}

	public void setMedalString(String medalString) {
		this.medalString = medalString;
	}

	public void setPassportDisplayName(String passportDisplayName) {
		this.passportDisplayName = passportDisplayName;
	}

	public void setPassportId(long passportId) {
		this.passportId = passportId;
	}

	public void setPassportName(String passportName) {
		this.passportName = passportName;
	}

	public void setTotalMsgNum(int totalMsgNum) {
		this.totalMsgNum = totalMsgNum;
	}

	public void setUnreadMsgNum(int unreadMsgNum) {
		this.unreadMsgNum = unreadMsgNum;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

}
