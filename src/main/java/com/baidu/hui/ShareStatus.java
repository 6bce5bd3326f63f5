/*
 * Holds only the successful share result, value 1; other results have no constant.
 */
package com.baidu.hui;

/**
 * 分享送积分的结果 (SendCreditResultBean.shareStatus)
 */
public enum ShareStatus {
    SHARE_OK(1);

    private final int value;

    ShareStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
