/*
 * Plain data holder for one comment row. Its eighteen persisted fields mirror the MAIN_COMMENT
 * columns that MainCommentDao reads and writes, while reply and replyShow are kept in memory only.
 * MainCommentDao.readEntity calls the full constructor when loading and the setters when
 * refreshing an existing object, and bindValues reads the fields through the getters.
 */
package com.baidu.hui.green;

/**
 * One comment of a deal or article, with its replies. HotComment overrides every accessor.
 */
public class MainComment {

    /**
     * A primitive, so a comment built with the no-argument constructor carries id 0 until it is
     * set, and MainCommentDao always binds that value as the key.
     */
    private long id;
    private long userId;
    /**
     * The String fields may be null because they map to nullable TEXT columns. Every numeric field
     * maps to a NOT NULL column and defaults to 0.
     */
    private String userName;
    private String userIp;
    private int targetType;
    private long targetId;
    private int layer;
    private int level;
    private long parentId;
    private String portrait;
    private int likeNum;
    private int likeStatus;
    private int unlikeNum;
    private long publishTime;
    /**
     * Exposed as getCCount and setCCount; MainCommentDao stores it in the C_COUNT column.
     */
    private int cCount;
    private String content;
    private String ctime;
    private int deleted;

    /**
     * Neither is a column. reply holds the replies sent with the comment; replyShow is true once
     * all replies are unfolded in the list.
     */
    private SubComment[] reply;
    private boolean replyShow;

    /**
     * Leaves every number at 0, every String null and reply null, for callers that fill the fields
     * through setters.
     */
    public MainComment() {
    }

    /**
     * Parameters in the column order that MainCommentDao.readEntity passes.
     */
    public MainComment(long id, long userId, String userName, String userIp, int targetType, long targetId, int layer, int level, long parentId, String portrait, int likeNum, int likeStatus, int unlikeNum, long publishTime, int cCount, String content, String ctime, int deleted) {
        // Argument order must match the cursor offsets in MainCommentDao.readEntity, from 0 for id
        // through 17 for deleted. Swapping two parameters of the same type would compile but
        // assign the wrong columns.
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userIp = userIp;
        this.targetType = targetType;
        this.targetId = targetId;
        this.layer = layer;
        this.level = level;
        this.parentId = parentId;
        this.portrait = portrait;
        this.likeNum = likeNum;
        this.likeStatus = likeStatus;
        this.unlikeNum = unlikeNum;
        this.publishTime = publishTime;
        this.cCount = cCount;
        this.content = content;
        this.ctime = ctime;
        this.deleted = deleted;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getUnlikeNum() {
        return unlikeNum;
    }

    public void setUnlikeNum(int unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getCCount() {
        return cCount;
    }

    public void setCCount(int cCount) {
        this.cCount = cCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    /**
     * Returns the stored array itself, so changes to its elements show through this object; it is
     * null until setReply is called.
     */
    public SubComment[] getReply() {
        return reply;
    }

    /**
     * Stores the given reference as it is; MainCommentDao never writes reply to the database.
     */
    public void setReply(SubComment[] reply) {
        this.reply = reply;
    }

    /**
     * false until setReplyShow sets it, because the field has no other initializer.
     */
    public boolean isReplyShow() {
        return replyShow;
    }

    public void setReplyShow(boolean replyShow) {
        this.replyShow = replyShow;
    }

}
