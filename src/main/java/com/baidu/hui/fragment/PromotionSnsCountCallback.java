/*
 * Stores each returned SNS count and pushes it to the promotion detail's like bar and comment
 * labels. Negative counts are clamped to 0, and the like percentage is rounded half up; with no
 * votes the bar shows 100. Errors are ignored.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.snscount.SnsCountResponseBean;
import com.baidu.hui.request.SnsCountListener;
import com.baidu.hui.util.AppUtil;

import java.math.BigDecimal;

class PromotionSnsCountCallback implements SnsCountListener
{
    final PromotionDetailFragment fragment;
    
    PromotionSnsCountCallback(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onError(final int errorCode)
    {
    }
    
    @Override
    public void onSuccess(final SnsCountResponseBean bean)
    {
        final SNSCount[] countArray = bean.getData().getResult();
        for (final SNSCount count : countArray)
        {
            fragment.dataManager.putSnsCount(count);
            int likeNum = Math.max(0, count.getLikeNum());
            int disLikeNum = Math.max(0, count.getUnlikeNum());
            float percent = 100;
            if (likeNum + disLikeNum > 0)
            {
                // 2 likes and 1 dislike give 66.67, which rounds to 67; 1 like and 1 dislike give
                // 50.
                percent = of(likeNum * 100.0f / (likeNum + disLikeNum));
            }
            fragment.updateLikeView((int) percent, likeNum, disLikeNum, count.getLikeStatus());
            // With zero comments, the comment label shows the plain comment string and the item
            // label shows 0.
            if (count.getCommentNum() > 0)
            {
                final String text = AppUtil.formatCount(count.getCommentNum());
                this.fragment.commentTextView.setText(text);
                this.fragment.itemCommentTextView.setText(text);
            }
            else
            {
                this.fragment.commentTextView.setText(R.string.cheap_comment);
                this.fragment.itemCommentTextView.setText(String.valueOf(0));
            }
        }
    }
    
    /**
     * Rounds through BigDecimal at scale 0 with HALF_UP and returns the integer part, so 66.5
     * becomes 67 and 66.4 becomes 66.
     */
    private float of(final float num)
    {
        final BigDecimal decimal = new BigDecimal(num);
        final BigDecimal decimal2 = decimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return decimal2.intValue();
    }
}
