/*
 * Represents one reply under a comment: its id, author, author portrait, the user being answered,
 * text and time. Unlike CommentListItemBean, its getters return the stored values with no null
 * defaults, and it is not Parcelable. toString prints every field.
 */
package com.baidu.hui.json.comment;

/**
 * 子评论
 */
public class SubCommentBean {
    /**
     * Seeds both ids with -1 and the name, text and time fields with non-null defaults; portrait
     * alone stays null, so getPortrait on a fresh bean returns null.
     */
    public SubCommentBean() {
        id = (long)-1;
        userName = "mei";
        content = "评论";
        ctime = "2015-04-23";
        userId = (long)-1;
        targetUserName = "tang";
        targetUserId = (long)-1;
    }

    /**
     * The id fields are boxed, so the setters can store null and the getters pass it through
     * unchanged.
     */
    private Long id;
    private String userName;
    private String portrait;
    private Long userId;
    private String targetUserName;
    private Long targetUserId;
    private String content;
    private String ctime;

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public Long getId() {
        return id;
    }

    public String getPortrait() {
        return portrait;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Labels id as commentId in the output; a null field prints as "null".
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("SubCommentBean [")
                .append("commentId = ").append(id).append(" , ")
                .append("userId = ").append(userId).append(" ,")
                .append("userName = ").append(userName).append(" , ")
                .append("portrait = ").append(portrait).append(" , ")
                .append("targetUserName = ").append(targetUserName).append(" , ")
                .append("targetUserId = ").append(targetUserId).append(" , ")
                .append("content=").append(content).append(" , ")
                .append("ctime = ").append(ctime)
                .append("]")
                .toString();
    }
}
