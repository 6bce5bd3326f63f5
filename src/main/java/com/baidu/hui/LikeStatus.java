/*
 * getValue returns a signed code, so a like and a dislike differ only in sign.
 */
package com.baidu.hui;

/**
 * 点赞状态: 1 点赞, -1 点踩, 0 未操作
 */
public enum LikeStatus {
    LIKE(1), DISLIKE(-1), CANCEL(0);

    private final int value;

    LikeStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
