/*
 * Maps no network, WIFI and GPRS to the ints 0, 1 and 2 through getValue.
 */
package com.baidu.hui;

/**
 * 网络类型, 与 ServerConfig.getNetworkType() 比较
 */
public enum NetworkState {
    NO_NETWORK(0), WIFI(1), GPRS(2);

    private final int value;

    NetworkState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
