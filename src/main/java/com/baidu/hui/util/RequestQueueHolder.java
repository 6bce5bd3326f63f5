/*
 * Static holder for one shared Volley RequestQueue, plus a helper that sends a like or dislike
 * change. getQueue returns null until setQueue has been called. sendLikeOperation reads a
 * LikeRequestInfo, sends it through the given LikeRequest, and then advances the info's
 * previousStatus.
 */
package com.baidu.hui.util;

import com.android.volley.RequestQueue;
import com.baidu.hui.json.itemlike.LikeRequestPackager;
import com.baidu.hui.json.itemlike.LikeUnloginRequestPackager;
import com.baidu.hui.request.LikeRequest;

/**
 * 全应用共用的 Volley 请求队列; 第一个 BaseRequest 创建它
 */
public class RequestQueueHolder {
    private static RequestQueue queue;

    public static RequestQueue getQueue() {
        return queue;
    }

    public static void setQueue(RequestQueue queue) {
        RequestQueueHolder.queue = queue;
    }

    /**
     * 登录用户发到 operatePath, 未登录时发到 unloginOperatePath 并带上原来的状态。
     * 发出后新的状态就是服务器所知的状态。
     */
    public static void sendLikeOperation(LikeRequest request, LikeRequestInfo info) {
        // The tag is a snapshot of the counts, the new status and the caller's tag, taken before
        // the request is sent.
        LikeStatusJson tag = new LikeStatusJson(info.likeNum, info.disLikeNum, info.likeStatus, info.tag);
        if (AccountSdk.getCurrentUser().isLogin2()) {
            request.sendTaggedRequest(info.operatePath,
                    new LikeRequestPackager(info.targetType, info.commentId, info.likeStatus), tag);
        } else {
            request.sendTaggedRequest(info.unloginOperatePath,
                    new LikeUnloginRequestPackager(info.targetType, info.commentId, info.likeStatus, info.previousStatus), tag);
        }
        // Runs after either branch, so the next signed-out request reports the status sent here as
        // its previous state.
        info.previousStatus = info.likeStatus;
    }
}
