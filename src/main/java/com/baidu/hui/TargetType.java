/*
 * Maps the five kinds of target to 1 through 5, the number getValue sends with an operation.
 */
package com.baidu.hui;

/**
 * 评论, 点赞, 收藏等操作的对象类型 (服务器的 targetType)
 */
public enum TargetType {
    YOUHUI(1), SHAIDAN(2), PINGLUN(3), PROMOTION(4), DISCOVER(5);

    private final int value;

    TargetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
