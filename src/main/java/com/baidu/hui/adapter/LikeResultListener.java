package com.baidu.hui.adapter;

import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.request.LikeListener;

/**
 * 赞结果监听器，用于接受赞请求结果，并更新缓存中的赞、不喜欢数值，以及评论界面中的赞分数
 *
 */
class LikeResultListener implements LikeListener {
    /**
     * Receives a like/dislike result and writes it into the comment's cached SNSCount and its open
     * menu.
     */
    final CommentAdapter adapter;
    final Long commentId;

    LikeResultListener(CommentAdapter adapter, Long commentId) {
        this.adapter = adapter;
        this.commentId = commentId;
    }

    @Override
    public void onLikeStatus(int likeNum, int dislikeNum, int likeStatus) {
        // 更新本地存储的数值
        SNSCount count = adapter.dataManager.getSnsCount(commentId,
                TargetType.PINGLUN.getValue());
        count.setLikeStatus(likeStatus);
        count.setLikeNum(likeNum);
        count.setUnlikeNum(dislikeNum);
        adapter.dataManager.insertSnsCount(count);
        // 显示已赞
        adapter.toaster.showToast(adapter.activity.getResources().getString(R.string.toast_marking_success));
        // 更新菜单文字内容, while the menu is still this comment's
        if (commentId.equals(adapter.commentId)) {
            adapter.updateMenuState(likeNum, dislikeNum, likeStatus);
        }
    }

    @Override
    public void onError(int errno) {

    }
}
