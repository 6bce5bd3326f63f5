/*
 * Maps adding and removing a favourite to the int codes 1 and 0 that getValue returns.
 */
package com.baidu.hui;

/**
 * store/operate 的 status: 添加或取消收藏
 */
public enum CollectAction {
    ADD(1), DEL(0);

    private final int value;

    CollectAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
