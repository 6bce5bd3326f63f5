/*
 * Plain holder for one reply. It carries author and target user pairs (each a name plus an id),
 * text content, portrait, two time values and a deleted marker. All of them are set either through
 * the all-args constructor or one field at a time through setters. It holds no logic; every getter
 * returns its stored field as is.
 */
package com.baidu.hui.green;

/**
 * One reply to a comment; commentId is the comment it answers.
 */
public class SubComment {

    /**
     * A primitive long, unlike the Long ids of the table entities, so it can never be null and is
     * 0 after the no-arg constructor.
     */
    private long id;
    private String userName;
    /**
     * The author and the target each appear as a name string and a numeric id; each pair is set
     * independently, so nothing here keeps a name and its id in step.
     */
    private long userId;
    private String targetUserName;
    private long targetUserId;
    private String content;
    private String portrait;
    /**
     * publishTime is a long and ctime is a String; both are stored exactly as given, with no
     * conversion between them.
     */
    private long publishTime;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are kept as is.
     */
    private int deleted;
    private String ctime;
    private long commentId;

    public SubComment() {
    }

    /**
     * Parameters in the column order that SubCommentDao.readEntity passes.
     */
    public SubComment(long id, String userName, long userId, String targetUserName, long targetUserId, String content, String portrait, long publishTime, int deleted, String ctime, long commentId) {
        this.id = id;
        this.userName = userName;
        this.userId = userId;
        this.targetUserName = targetUserName;
        this.targetUserId = targetUserId;
        this.content = content;
        this.portrait = portrait;
        this.publishTime = publishTime;
        this.deleted = deleted;
        this.ctime = ctime;
        this.commentId = commentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

}
