/*
 * Plain data holder for one message row. Its eight fields follow the full constructor's parameter
 * order, and getFormattedSendTime adds a display string computed from the stored timestamp.
 */
package com.baidu.hui.green;

import com.baidu.hui.util.AppUtil;

/**
 * One row of MESSAGE_ITEM. sendTimestamp is in seconds.
 */
public class MessageItem {

    /**
     * Boxed, unlike the other numeric fields, so it can hold null; the no-argument constructor
     * leaves it null.
     */
    private Long rankIndex;
    private long messageId;
    private int messageType;
    private String messageContent;
    private String messageUrl;
    /**
     * sendTime and sendTimestamp are separate fields, and setting one does not update the other.
     */
    private String sendTime;
    private long sendTimestamp;
    /**
     * An int rather than a boolean; it is 0 until set.
     */
    private int beenRead;

    public MessageItem() {
    }

    /**
     * Parameters in the column order that MessageItemDao.readEntity passes.
     */
    public MessageItem(Long rankIndex, long messageId, int messageType, String messageContent, String messageUrl, String sendTime, long sendTimestamp, int beenRead) {
        this.rankIndex = rankIndex;
        this.messageId = messageId;
        this.messageType = messageType;
        this.messageContent = messageContent;
        this.messageUrl = messageUrl;
        this.sendTime = sendTime;
        this.sendTimestamp = sendTimestamp;
        this.beenRead = beenRead;
    }

    public Long getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(Long rankIndex) {
        this.rankIndex = rankIndex;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public int getBeenRead() {
        return beenRead;
    }

    public void setBeenRead(int beenRead) {
        this.beenRead = beenRead;
    }

    /**
     * Not a column: the send time as the message list shows it.
     */
    public String getFormattedSendTime() {
        // Formats sendTimestamp, not the sendTime string, and computes the result anew on every
        // call.
        return AppUtil.formatDateTime(sendTimestamp);
    }

}
