package com.baidu.hui.fragment;

import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.snscount.SnsCountResponseBean;
import com.baidu.hui.request.SnsCountListener;
import com.baidu.hui.util.AppUtil;

import java.math.BigDecimal;

class ItemSnsCountCallback implements SnsCountListener {
    final ItemDetailFragment fragment;

    ItemSnsCountCallback(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int requestCode) {
    }

    @Override
    public void onSuccess(SnsCountResponseBean responseBean) {
        SNSCount[] snsCounts = responseBean.getData().getResult();
        for (SNSCount snsCount : snsCounts) {
            int likeNum;
            int unLikeNum;
            fragment.dataManager.putSnsCount(snsCount);
            // Negative counts are clamped to 0 for display, after the raw record has been saved.
            likeNum = Math.max(0, snsCount.getLikeNum());
            unLikeNum = Math.max(0, snsCount.getUnlikeNum());
            // The like percentage is rounded half up: 2 likes of 3 gives 66.67 and then 67; with
            // no votes it stays 100.
            int progress = 100;
            float totalNum = likeNum + unLikeNum;
            if (totalNum > 0) {
                BigDecimal bigDecimal = new BigDecimal(likeNum * 100.0F / totalNum);
                progress = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            }
            // The views are updated for every record, so with several results the last one is what
            // remains shown.
            fragment.updateLikeViews(progress, likeNum, unLikeNum, snsCount.getLikeStatus());
            fragment.commentView.setText(AppUtil.formatCount(snsCount.getCommentNum()));
        }
    }
}
