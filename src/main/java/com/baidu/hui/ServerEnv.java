/*
 * Only the online environment has a constant, with value 0; the other numbers have none.
 */
package com.baidu.hui;

/**
 * 服务器环境: AppUtil.switchServer 的 0 线上, 1 QA, 2 RD
 */
public enum ServerEnv {
    ONLINE(0);

    private final int value;

    ServerEnv(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
