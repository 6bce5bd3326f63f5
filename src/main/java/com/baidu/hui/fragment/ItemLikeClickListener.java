package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.StatUtils;

class ItemLikeClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    ItemLikeClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity, "1111", "huiDetailActivity_like_onClick", 1);

        SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.itemId, TargetType.YOUHUI.getValue());
        int status = snsCount.getLikeStatus();

        // 对喜欢来说有三种可能的状态：CANCEL | LIKE | DISLIKE
        // 所以下面对三种状态分别进行对应处理
        int likeNum, unlikeNum;
        if (status == LikeStatus.DISLIKE.getValue()) {
            // 状态:已经标记过不喜欢，点击喜欢要做两件事：
            // 1.减不喜欢：数字-1
            // 2.加喜欢：数字+1 点喜欢

            likeNum = snsCount.getLikeNum() + 1;
            // Example: at DISLIKE with 3 likes and 5 dislikes, the request carries 4 likes, 4
            // dislikes and LIKE.
            unlikeNum = snsCount.getUnlikeNum() - 1;

            int targetType = TargetType.YOUHUI.getValue();
            int status1 = LikeStatus.LIKE.getValue();
            // This listener makes no network check before the request.
            fragment.sendLikeRequest(targetType, likeNum, unlikeNum, status1, snsCount.getLikeStatus());
            // The toast reports success straight away rather than after a server reply.
            fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_marking_success));
        } else if (status == LikeStatus.CANCEL.getValue()) {
            // 状态:取消（还没标记过）点击喜欢要做的事：
            // 1.加喜欢：数字+1 点喜欢
            likeNum = snsCount.getLikeNum() + 1;
            // From CANCEL the dislike count is copied unchanged and only likes rise.
            unlikeNum = snsCount.getUnlikeNum();

            int targetType = TargetType.YOUHUI.getValue();
            int status2 = LikeStatus.LIKE.getValue();
            fragment.sendLikeRequest(targetType, likeNum, unlikeNum, status2, snsCount.getLikeStatus());
            fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_marking_success));
        } else {
            //状态:LIKE点击喜欢只提示已标记过
            fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_have_marked));
        }
    }
}
