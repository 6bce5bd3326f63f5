/*
 * Plain holder whose public fields the caller fills in before sending.
 */
package com.baidu.hui.util;

/**
 * 一次点赞操作的内容, 由 RequestQueueHolder.sendLikeOperation 发出。
 * previousStatus 是服务器所知的状态, likeStatus 是新的状态。
 */
public class LikeRequestInfo {
    public String operatePath;
    public String unloginOperatePath;
    public String tag;
    public int previousStatus;
    public int targetType;
    public int likeNum;
    public int disLikeNum;
    public int likeStatus;
    public long commentId;
}
