/*
 * Marks the shown promotion as liked, based on its stored SNS count. From DISLIKE, the like count
 * rises by one and the dislike count falls by one; from CANCEL, only the like count rises. Any
 * other status shows only the already-marked toast. Each request passes the new counts, the LIKE
 * status and the previous status.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.StatUtils;

class PromotionLikeClickListener implements View.OnClickListener
{
    final PromotionDetailFragment fragment;
    
    PromotionLikeClickListener(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v)
    {
        final SNSCount snsCount = this.fragment.dataManager.getSnsCount(this.fragment.promotionId, TargetType.PROMOTION.getValue());
        if (snsCount.getLikeStatus() == LikeStatus.DISLIKE.getValue())
        {
            StatUtils.recordEvent(fragment.getActivity(), "hui-15", String.valueOf(fragment.promotionId), 1);
            // With 10 likes, 3 dislikes and status DISLIKE, the request sends 11 and 2.
            final int likeNum = snsCount.getLikeNum() + 1;
            final int unlikeNum = snsCount.getUnlikeNum() - 1;
            fragment.sendLikeRequest(TargetType.PROMOTION.getValue(), likeNum, unlikeNum, LikeStatus.LIKE.getValue(), snsCount.getLikeStatus());
            // The success toast appears right after the request is sent, without waiting for a
            // reply.
            fragment.huiConfig.showToast(fragment.getResources().getString(R.string.toast_marking_success));
        }
        else if (snsCount.getLikeStatus() == LikeStatus.CANCEL.getValue())
        {
            StatUtils.recordEvent(fragment.getActivity(), "hui-15", String.valueOf(fragment.promotionId), 1);
            final int likeNum = snsCount.getLikeNum() + 1;
            final int unlikeNum = snsCount.getUnlikeNum();
            fragment.sendLikeRequest(TargetType.PROMOTION.getValue(), likeNum, unlikeNum, LikeStatus.LIKE.getValue(), snsCount.getLikeStatus());
            fragment.huiConfig.showToast(fragment.getResources().getString(R.string.toast_marking_success));
        }
        else
        {
            fragment.huiConfig.showToast(fragment.getResources().getString(R.string.toast_have_marked));
        }
    }
}
