/*
 * Holds one desktop push notification: title, content, an extra click-action marker and a type
 * string. setType stores the type and also derives the integer mNotificationType from it, so
 * getNotificationType only gives a meaningful value after setType has been called with one of the
 * three recognised strings.
 */
package com.baidu.hui.json.pushtemplate;

import com.baidu.hui.NotificationType;

/**
 * Notification桌面推送实体
 */
public class NotificationTemp {

    // 通知类型
    private int mNotificationType;
    // 桌面显示Title
    private String mTitle;
    // 桌面显示Content
    private String mContent;
    // 推送消息备注(消息点击操作)
    private String mExtra;
    // 消息类型 “优惠”,“系统消息”,“活动"
    private String mType;

    /*
     * 取得桌面显示Content
     */
    public String getContent() {
        return mContent;
    }

    /*
     * 获取消息点击操作的标记
     */
    public String getExtra() {
        return mExtra;
    }

    /*
     * 推送消息类型 <br>
     * 由“优惠”,"活动",“系统消息”三种消息类型决定 取得此消息后，通过这个标记去区分消息类型
     */
    public int getNotificationType() {
        return mNotificationType;
    }

    /*
     * 取得桌面显示Title
     */
    public String getTitle() {
        return mTitle;
    }

    /*
     * 设置桌面显示Content
     */
    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    /*
     * 设置消息点击操作的标记
     */
    public void setExtra(String mExtra) {
        this.mExtra = mExtra;
    }

    /*
     * 设置桌面显示Title
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * type must not be null, because equals is called on it. Only the exact strings for the three
     * known types change mNotificationType; any other text leaves it at its earlier value, which
     * is 0 on a new object.
     */
    public void setType(String type) {
        mType = type;
        if (mType.equals("优惠")) {
            mNotificationType = NotificationType.YOUHUI.getValue();
        } else if (mType.equals("活动")) {
            mNotificationType = NotificationType.HUODONG.getValue();
        } else if (mType.equals("系统消息")) {
            mNotificationType = NotificationType.SYSTEM_NOTIFICATION.getValue();
        }
    }

}
