/*
 * Maps the three push message kinds to 1, 2 and 3 through getValue; every constant is positive.
 */
package com.baidu.hui;

/**
 * 推送消息的类型, 大于 0 时显示通知
 */
public enum NotificationType {
    YOUHUI(1), HUODONG(2), SYSTEM_NOTIFICATION(3);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
