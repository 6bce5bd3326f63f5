package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.StatUtils;

class ItemDislikeClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    ItemDislikeClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity, "1112", "huiDetailActivity_dislike_onClick", 1);
        SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.itemId, TargetType.YOUHUI.getValue());
        int status = snsCount.getLikeStatus();

        int likeNum, unlikeNum;
        // Example: at LIKE with 7 likes and 1 dislike, the request carries 6 likes, 2 dislikes,
        // DISLIKE and LIKE.
        if (status == LikeStatus.LIKE.getValue()) {
            // 状态:已经标记过喜欢，点击不喜欢要做两件事：
            // 1.减喜欢：数字-1
            // 2.加不喜欢：数字+1 点不喜欢
            likeNum = snsCount.getLikeNum() - 1;
            unlikeNum = snsCount.getUnlikeNum() + 1;

            int targetType = TargetType.YOUHUI.getValue();
            int status1 = LikeStatus.DISLIKE.getValue();
            // The last argument is the status before the tap, read from the record, which this
            // listener does not modify.
            fragment.sendLikeRequest(targetType, likeNum, unlikeNum, status1, snsCount.getLikeStatus());

            // The success toast is shown right after the call, without waiting for any response.
            fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_marking_success));
        } else if (status == LikeStatus.CANCEL.getValue()) {
            // 状态:取消（还没标记过）点击不喜欢要做的事：
            // 1.加不喜欢：数字+1 点不喜欢
            likeNum = snsCount.getLikeNum();
            // From CANCEL the like count stays and only dislikes rise, so 7 and 1 become 7 and 2.
            unlikeNum = snsCount.getUnlikeNum() + 1;

            int targetType = TargetType.YOUHUI.getValue();
            int status2 = LikeStatus.DISLIKE.getValue();
            fragment.sendLikeRequest(targetType, likeNum, unlikeNum, status2, snsCount.getLikeStatus());

            fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_marking_success));
        } else {
            // 状态:DISLIKE点击不喜欢只提示已标记过
            fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_have_marked));
        }
    }
}
