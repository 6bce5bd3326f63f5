/*
 * Holds only the shown state, value 1; a screen that is not shown has no constant.
 */
package com.baidu.hui;

/**
 * 启动画面是否显示 (StartInterface.isShow)
 */
public enum ShowState {
    SHOW(1);

    private final int value;

    ShowState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
