package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

class ExpLikeClickListener implements View.OnClickListener {
    final ExpDetailFragment fragment;

    ExpLikeClickListener(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity, "2710", "HuiExperienceShareOrderActivity_like_onClick", 1);

        if (ServerConfig.isNetworkAvailableShowingToast()) {
            SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.expId, TargetType.SHAIDAN.getValue());
            int status = snsCount.getLikeStatus();
            // 对喜欢来说有三种可能的状态：CANCEL | LIKE | DISLIKE
            // 所以下面对三种状态分别进行对应处理
            int likeNum, unlikeNum;
            // Example: with 4 likes and 2 dislikes while DISLIKE, the record becomes 5 likes and 1
            // dislike.
            if (status == LikeStatus.DISLIKE.getValue()) {
                // 状态:已经标记过不喜欢，点击喜欢要做两件事：
                // 1.减不喜欢：数字-1
                // 2.加喜欢：数字+1 点喜欢

                likeNum = snsCount.getLikeNum() + 1;
                unlikeNum = snsCount.getUnlikeNum() - 1;

                int targetType = TargetType.SHAIDAN.getValue();
                int status1 = LikeStatus.LIKE.getValue();

                snsCount.setLikeNum(likeNum);
                snsCount.setUnlikeNum(unlikeNum);
                snsCount.setLikeStatus(status1);
                // Saving before updating the view means a second tap sees LIKE and only shows the
                // already-marked toast.
                fragment.dataManager.insertSnsCount(snsCount);
                fragment.updateLikeCounts(true, likeNum, unlikeNum);
                // Like is selected and dislike cleared, so at most one of the two shows as chosen.
                fragment.likeButton.setSelected(true);
                fragment.dislikeButton.setSelected(false);

                fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_marking_success));
            } else if (status == LikeStatus.CANCEL.getValue()) {
                // 状态:取消（还没标记过）点击喜欢要做的事：
                // 1.加喜欢：数字+1 点喜欢

                likeNum = snsCount.getLikeNum() + 1;
                // From CANCEL only the like count rises; 4 likes and 2 dislikes become 5 and 2.
                unlikeNum = snsCount.getUnlikeNum();

                int targetType = TargetType.SHAIDAN.getValue();
                int status2 = LikeStatus.LIKE.getValue();
                snsCount.setLikeNum(likeNum);
                snsCount.setUnlikeNum(unlikeNum);
                snsCount.setLikeStatus(status2);
                fragment.dataManager.insertSnsCount(snsCount);
                fragment.updateLikeCounts(true, likeNum, unlikeNum);
                fragment.likeButton.setSelected(true);
                fragment.dislikeButton.setSelected(false);

                fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_marking_success));
            } else {
                // 状态:LIKE点击喜欢只提示已标记过
                fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_have_marked));
            }
        }
    }
}
