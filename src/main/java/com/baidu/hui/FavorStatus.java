/*
 * Maps collected and uncollected to the ints 1 and 0 returned by getValue.
 */
package com.baidu.hui;

/**
 * 收藏状态
 */
public enum FavorStatus {
    COLLECTED(1), UNCOLLECTED(0);

    private final int value;

    FavorStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
