/*
 * Each constant carries a negative int from -1 to -4, which getCode returns for a failure callback
 * to compare.
 */
package com.baidu.hui;

/**
 * 请求失败时交给回调的错误码; 不为 1 (1 是服务器的 "未登录" 状态, 原样交给回调)
 */
public enum ErrorCode {
    /** 网络或解析错误 */
    NOT_KNOWN(-1),
    /** 服务器返回了非 0 的状态 */
    SERVER_DIE(-2),
    /** 评论太频繁 (状态 306) */
    COMMENT_FREQ(-3),
    /** 返回缺少数据 */
    RESPONSE_INCOMPLETE(-4);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
