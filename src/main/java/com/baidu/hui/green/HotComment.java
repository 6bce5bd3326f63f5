/*
 * Holds one comment's data as plain fields, with getters and setters that override those of the
 * superclass MainComment, and adds a SubComment array of replies. HotCommentDao builds instances
 * through the 18-argument constructor when loading and reads them back through the getters when
 * saving. The reply array has no column in that DAO, so it exists only in memory.
 */
package com.baidu.hui.green;

public class HotComment extends MainComment{
    private long id;
    private long userId;
    private java.lang.String userName;
    private java.lang.String userIp;
    private int targetType;
    private long targetId;
    private int layer;
    private int level;
    private long parentId;
    private java.lang.String portrait;
    private int likeNum;
    private int likeStatus;
    private int unlikeNum;
    /**
     * publishTime is held as a long, while ctime is held as a String. They are stored as given,
     * PUBLISH_TIME as INTEGER and CTIME as TEXT.
     */
    private long publishTime;
    private int cCount;
    private java.lang.String content;
    private java.lang.String ctime;
    private int deleted;

    /**
     * Leaves every field at its Java default, 0 for numbers and null for strings and reply, until
     * setters or a DAO read fill it.
     */
    public HotComment() {
    }

    /**
     * Sets only id and leaves the rest at their defaults. Saving such an object writes 0 and NULL
     * into the other columns.
     */
    public HotComment(long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the HOT_COMMENT column order 0 to 17, because
     * HotCommentDao.readEntity passes cursor values by position. Swapping two parameters of the
     * same type would silently swap their values with no compile error.
     */
    public HotComment(long id, long userId, java.lang.String userName, java.lang.String userIp, int targetType, long targetId, int layer, int level, long parentId, java.lang.String portrait, int likeNum, int likeStatus, int unlikeNum, long publishTime, int cCount, java.lang.String content, java.lang.String ctime, int deleted) {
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

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public java.lang.String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(java.lang.String userName) {
        this.userName = userName;
    }

    @Override
    public java.lang.String getUserIp() {
        return userIp;
    }

    @Override
    public void setUserIp(java.lang.String userIp) {
        this.userIp = userIp;
    }

    @Override
    public int getTargetType() {
        return targetType;
    }

    @Override
    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    @Override
    public long getTargetId() {
        return targetId;
    }

    @Override
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public int getLayer() {
        return layer;
    }

    @Override
    public void setLayer(int layer) {
        this.layer = layer;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public long getParentId() {
        return parentId;
    }

    @Override
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    @Override
    public java.lang.String getPortrait() {
        return portrait;
    }

    @Override
    public void setPortrait(java.lang.String portrait) {
        this.portrait = portrait;
    }

    @Override
    public int getLikeNum() {
        return likeNum;
    }

    @Override
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    @Override
    public int getLikeStatus() {
        return likeStatus;
    }

    @Override
    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    @Override
    public int getUnlikeNum() {
        return unlikeNum;
    }

    @Override
    public void setUnlikeNum(int unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    @Override
    public long getPublishTime() {
        return publishTime;
    }

    @Override
    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * The accessor is named getCCount for the field cCount, and HotCommentDao calls it by this
     * name for the C_COUNT column.
     */
    @Override
    public int getCCount() {
        return cCount;
    }

    @Override
    public void setCCount(int cCount) {
        this.cCount = cCount;
    }

    @Override
    public java.lang.String getContent() {
        return content;
    }

    @Override
    public void setContent(java.lang.String content) {
        this.content = content;
    }

    @Override
    public java.lang.String getCtime() {
        return ctime;
    }

    @Override
    public void setCtime(java.lang.String ctime) {
        this.ctime = ctime;
    }

    @Override
    public int getDeleted() {
        return deleted;
    }

    @Override
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
    
    /**
     * Not set by any constructor and never read or written by HotCommentDao. A comment loaded from
     * the database has reply null until setReply is called.
     */
    private SubComment[] reply;
    
    @Override
    public SubComment[] getReply() {
        return reply;
    }

    @Override
    public void setReply(SubComment[] reply) {
        this.reply = reply;
    }
    
}
