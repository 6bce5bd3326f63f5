package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

class ExpDislikeClickListener implements View.OnClickListener {
    final ExpDetailFragment fragment;

    ExpDislikeClickListener(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity, "2711", "HuiExperienceShareOrderActivity_dislike_onClick", 1);
        // When no network is available this check shows its own toast and the tap changes nothing.
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.expId, TargetType.SHAIDAN.getValue());
            int status = snsCount.getLikeStatus();
            // 对不喜欢来说有三种可能的状态：CANCEL | LIKE | DISLIKE
            // 所以下面对三种状态分别进行对应处理
            int likeNum, unlikeNum;
            // Example: with 10 likes and 3 dislikes while LIKE, the record becomes 9 likes and 4
            // dislikes.
            if (status == LikeStatus.LIKE.getValue()) {
                // 状态:已经标记过喜欢，点击不喜欢要做两件事：
                // 1.减喜欢：数字-1
                // 2.加不喜欢：数字+1 点不喜欢
                likeNum = snsCount.getLikeNum() - 1;
                unlikeNum = snsCount.getUnlikeNum() + 1;

                int targetType = TargetType.SHAIDAN.getValue();
                int status1 = LikeStatus.DISLIKE.getValue();
                snsCount.setLikeNum(likeNum);
                snsCount.setUnlikeNum(unlikeNum);
                snsCount.setLikeStatus(status1);
                // The record is written back before the view is updated, so a later tap reads the
                // DISLIKE status and falls into the already-marked branch.
                fragment.dataManager.insertSnsCount(snsCount);
                fragment.updateLikeCounts(true, likeNum, unlikeNum);
                fragment.likeButton.setSelected(false);
                // The selection of the two buttons is kept exclusive: dislike on, like off.
                fragment.dislikeButton.setSelected(true);

                fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_marking_success));
            } else if (status == LikeStatus.CANCEL.getValue()) {
                // 状态:取消（还没标记过）点击不喜欢要做的事：
                // 1.加不喜欢：数字+1 点不喜欢
                likeNum = snsCount.getLikeNum();
                unlikeNum = snsCount.getUnlikeNum() + 1;

                int targetType = TargetType.SHAIDAN.getValue();
                int status2 = LikeStatus.DISLIKE.getValue();
                snsCount.setLikeNum(likeNum);
                snsCount.setUnlikeNum(unlikeNum);
                snsCount.setLikeStatus(status2);
                fragment.dataManager.insertSnsCount(snsCount);
                fragment.updateLikeCounts(true, likeNum, unlikeNum);
                fragment.likeButton.setSelected(false);
                fragment.dislikeButton.setSelected(true);

                fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_marking_success));
            } else {
                // 状态:DISLIKE点击不喜欢只提示已标记过
                fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_have_marked));
            }
        }
    }
}
