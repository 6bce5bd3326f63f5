/*
 * Maps out-of-stock and outdated-price reports to 1 and 2, the value getValue hands to a report.
 */
package com.baidu.hui;

/**
 * 用户举报的原因 (report/add 的 reportType)
 */
public enum ReportReason {
    OUT_OF_STOCK(1), PRICE_OUT_OF_DATE(2);

    private final int value;

    ReportReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
