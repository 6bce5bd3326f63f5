/*
 * Represents one top-level comment with its author, target, nesting values, text, time, like
 * counts and attached replies, and can be passed between Android components as a Parcelable. Most
 * getters swap null for -1 or an empty string. writeToParcel and CREATOR must stay in step: both
 * handle the same thirteen fields in the same order. likeStatus, userId, cCount, reply, prevCTime
 * and isReplyShow are never parcelled and come back as constructor defaults or null.
 */
package com.baidu.hui.json.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论bean数据结构
 */
public class CommentListItemBean implements Parcelable {
	/**
	 * Gives every parcelled field and likeStatus a non-null value, so writeToParcel can unbox them
	 * on a fresh bean; userId, cCount, reply and prevCTime stay null.
	 */
	public CommentListItemBean(){
		id = (long)-1;
		userName = "mei";
		userIcon = "http://image.baidu.com/1.jpg";
		userIp = "评论用户ip";
		targetId = (long)-1;
		targetType = -1;
		layer = -1;
		level = -1;
		parentId = (long)-1;
		content = "评论";
		ctime = "2015-04-23";
		likeNum = -1;
		unlikeNum = -1;
		likeStatus = -1;
		isReplyShow = false;
	}
	/**
	 * These package-private fields are exactly the thirteen that are parcelled; CREATOR assigns
	 * them directly instead of going through the setters.
	 */
	Long id;
	String userName;
	String userIcon;
	String userIp;
	Long targetId;
	Integer targetType;
	Integer layer;
	Integer level;
	Long parentId;
	String content;
	String ctime;
	Integer likeNum;
	Integer unlikeNum;
	
	/**
	 * The private fields below are never written to or read from the parcel.
	 */
	private Integer likeStatus;
	private Long userId;
	private Integer cCount;
	private SubCommentBean[] reply;
	private String prevCTime;
	private boolean isReplyShow;

	/**
	 * Returns -1 when the count was never set, e.g. after unparcelling.
	 */
	public Integer getCCount() {
		return cCount == null ? -1 : cCount;
	}

	public String getContent() {
		return content == null ? "" : content;
	}

	public String getCtime() {
		return ctime == null ? "" : ctime;
	}

	public Long getId() {
		return id == null ? -1 : id;
	}

	public Integer getLayer() {
		return layer == null ? -1 : layer;
	}

	public Integer getLevel() {
		return level == null ? -1 :level;
	}

	public Integer getLikeNum() {
		return likeNum == null ? -1 :likeNum;
	}

	/**
	 * Unlike most getters here, this returns the stored value with no null default.
	 */
	public Integer getLikeStatus() {
		return likeStatus;
	}

	/**
	 * Maps the constructor's -1 on parentId to 0, so parentId -1 gives 0 and parentId 42 gives 42.
	 * parentId must be non-null, because the comparison unboxes it.
	 */
	public Long getMainCommentId() {
		return parentId == -1 ? 0 : parentId;
	}

	public String getPrevCTime() {
		return prevCTime;
	}

	public SubCommentBean[] getReply() {
		return reply;
	}

	public Long getTargetId() {
		return targetId == null ? -1 : targetId;
	}

	public Integer getTargetType() {
		return targetType == null ? -1 : targetType;
	}

	public Integer getUnlikeNum() {
		return unlikeNum == null ? -1 : unlikeNum;
	}

	public String getUserIcon() {
		return userIcon == null ? "" : userIcon;
	}

	public Long getUserId() {
		return userId == null ? -1 : userId;
	}

	public String getUserIp() {
		return userIp == null ? "" : userIp;
	}

	public String getUserName() {
		return userName == null ? "" : userName;
	}

	public boolean isReplyShow() {
		return isReplyShow;
	}

	public void setCCount(Integer cCount) {
		this.cCount = cCount;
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

	public void setLayer(Integer layer) {
		this.layer = layer;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setLikeNum(Integer likeNum) {
		this.likeNum = likeNum;
	}

	public void setLikeStatus(Integer likeStatus) {
		this.likeStatus = likeStatus;
	}

	/**
	 * Writes parentId, the field that getMainCommentId reads back.
	 */
	public void setMainCommentId(Long parentId) {
		this.parentId = parentId;
	}

	public void setPrevCTime(String prevCTime) {
		this.prevCTime = prevCTime;
	}

	public void setReply(SubCommentBean[] reply) {
		this.reply = reply;
	}

	public void setReplyShow(boolean isReplyShow) {
		this.isReplyShow = isReplyShow;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public void setTargetType(Integer targetType) {
		this.targetType = targetType;
	}

	public void setUnlikeNum(Integer unlikeNum) {
		this.unlikeNum = unlikeNum;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Lists the parcelled fields plus userId and prevCTime; likeStatus, cCount and reply are not
	 * printed.
	 */
	@Override
	public String toString() {
		return new StringBuffer()
				.append("CommentList_Item_bean [")
				.append("parentId = ").append(id).append(" , ")
				.append("userId = ").append(userId).append(" ,")
				.append("userName = ").append(userName).append(" , ")
				.append("userIcon = ").append(userIcon).append(" , ")
				.append("userIp = ").append(userIp).append(" , ")
				.append("targetId = ").append(targetId).append(" , ")
				.append("targetType = ").append(targetType).append(" , ")
				.append("layer").append(layer).append(" , ")
				.append("level = ").append(level).append(", ")
				.append("parentId = ").append(parentId).append(", ")
				.append("content=").append(content).append(" , ")
				.append("ctime = ").append(ctime).append(", ")
				.append("likeNum = ").append(likeNum).append(",")
				.append("unlikeNum = ").append(unlikeNum).append(", ")
				.append("prevCTime = ").append(prevCTime)
				.append("]")
				.toString();
	}

	// Parcelable
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Primitive writes unbox the boxed fields, so each numeric field written here must be
		// non-null; the order must match createFromParcel exactly.
		dest.writeLong(id);
		dest.writeString(userName);
		dest.writeString(userIcon);
		dest.writeString(userIp);
		dest.writeLong(targetId);
		dest.writeInt(targetType);
		dest.writeInt(layer);
		dest.writeInt(level);
		dest.writeLong(parentId);
		dest.writeString(content);
		dest.writeString(ctime);
		dest.writeInt(likeNum);
		dest.writeInt(unlikeNum);
	}

	public static final Parcelable.Creator<CommentListItemBean> CREATOR = new Parcelable.Creator<CommentListItemBean>(){

		@Override
		public CommentListItemBean createFromParcel(Parcel source) {
			// Starts from the no-arg constructor so that unparcelled fields such as likeStatus and
			// isReplyShow keep their defaults; the reads below then overwrite the thirteen
			// parcelled fields in write order.
			CommentListItemBean item = new CommentListItemBean();
			item.id = source.readLong();
			item.userName = source.readString();
			item.userIcon = source.readString();
			item.userIp = source.readString();
			item.targetId = source.readLong();
			item.targetType = source.readInt();
			item.layer = source.readInt();
			item.level = source.readInt();
			item.parentId = source.readLong();
			item.content = source.readString();
			item.ctime= source.readString();
			item.likeNum = source.readInt();
			item.unlikeNum = source.readInt();
			return item;
		}

		@Override
		public CommentListItemBean[] newArray(int size) {
			// Returns an array of nulls that the Parcel machinery fills.
			return new CommentListItemBean[size];
		}
	};
	
}
