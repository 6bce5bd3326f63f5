/*
 * Carries one message list entry and passes it between Android components as a Parcelable. Every
 * field starts with a non-null default. This matters because writeToParcel unboxes messageId,
 * messageType and beenRead, so writing fails if a setter has stored null in one of them.
 * createFromParcel reads the fields in exactly the order writeToParcel writes them.
 */
package com.baidu.hui.json.messagelist;

import android.os.Parcel;
import android.os.Parcelable;

public class MessagelistItemBean implements Parcelable {
	/**
	 * These defaults apply to an entry created with new and not filled in: id -1, type 0, empty
	 * strings and beenRead 1.
	 */
	Long messageId = -1L;
	Integer messageType = 0;
	String statusText = "";
	String sendTime = "";
	String messageContent = "";
	String messageUrl = "";
	Integer beenRead = 1;

	public Integer getBeenRead() {
		return beenRead;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public Long getMessageId() {
		return messageId;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public String getMessageUrl() {
		return messageUrl;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setBeenRead(Integer beenRead) {
		this.beenRead = beenRead;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	public void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	@Override
	public String toString() {
		return "SysMessagelistItemBean [ messageId = " + messageId + ", messageType = " + messageType
				+ ", statusText = " + statusText + ", sendTime = " + sendTime + ", messageContent = " + messageContent
				+ ", messageUrl = " + messageUrl + ", beenRead = " + beenRead + " ]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is one long, one int, four strings and one int. Changing the order on one side
	 * only shifts every later read; for example, swapping two strings here would put sendTime into
	 * statusText.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(messageId);
		out.writeInt(messageType);
		out.writeString(statusText);
		out.writeString(sendTime);
		out.writeString(messageContent);
		out.writeString(messageUrl);
		out.writeInt(beenRead);
	}

	public static final Parcelable.Creator<MessagelistItemBean> CREATOR = new Parcelable.Creator<MessagelistItemBean>() {

		@Override
		public MessagelistItemBean createFromParcel(Parcel in) {
			// Starts from the defaults and then overwrites every field, so no default survives
			// reading. A string written as null reads back as null, not as the empty default.
			MessagelistItemBean mMessagelistItemBean = new MessagelistItemBean();
			mMessagelistItemBean.messageId = in.readLong();
			mMessagelistItemBean.messageType = in.readInt();
			mMessagelistItemBean.statusText = in.readString();
			mMessagelistItemBean.sendTime = in.readString();
			mMessagelistItemBean.messageContent = in.readString();
			mMessagelistItemBean.messageUrl = in.readString();
			mMessagelistItemBean.beenRead = in.readInt();

			return mMessagelistItemBean;
		}

		@Override
		public MessagelistItemBean[] newArray(int size) {
			return new MessagelistItemBean[size];
		}
	};

}
