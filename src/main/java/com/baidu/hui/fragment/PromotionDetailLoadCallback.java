/*
 * Handles the promotion detail request. A fresh item is stored, and its comment and like counts
 * are copied into the stored SNS count before the detail is rendered through loadPromotion. A
 * not-modified answer re-queries the counts and renders from the cached item. A null item shows a
 * wrong-id toast and leaves the detail. onEmpty does nothing.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.snscount.SnsCountRequestPackager;
import com.baidu.hui.request.PromotionDetailListener;
import com.baidu.hui.util.AppUtil;

class PromotionDetailLoadCallback implements PromotionDetailListener
{
    final PromotionDetailFragment fragment;
    
    PromotionDetailLoadCallback(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onEmpty()
    {
    }
    
    @Override
    public void onError(final int statusCode)
    {
        // When loadPromotion returns false, the web view is refreshed.
        if (!fragment.loadPromotion(fragment.promotionId))
        {
            fragment.refreshWebView();
        }
    }
    
    @Override
    public void onNotModified()
    {
        final SnsCountRequestPackager countPackage = new SnsCountRequestPackager(TargetType.PROMOTION.getValue(), this.fragment.promotionId);
        // The request is tagged with PromotionDetailFragment.TAG, so PromotionRequestFilter
        // matches it.
        fragment.sideRequester.sendTaggedRequest("/facade/snscount/query", countPackage, PromotionDetailFragment.TAG);
        fragment.loadPromotion(fragment.promotionId);
    }
    
    @Override
    public void onSuccess(final String tag, final PromotionItem promotionItem)
    {
        if (promotionItem == null)
        {
            AppUtil.getHandler().showToast(this.fragment.activity.getResources().getString(R.string.promotion_detail_wrong_id));
            this.fragment.exitDetail();
        }
        else
        {
            // The single item is wrapped in an array because putPromotionItems takes an array.
            final PromotionItem[] data = { promotionItem };
            this.fragment.dataManager.putPromotionItems(data);
            final SNSCount snsCount = this.fragment.dataManager.getSnsCount(this.fragment.promotionId, TargetType.PROMOTION.getValue());
            snsCount.setCommentNum(promotionItem.getCommentNum());
            snsCount.setLikeNum(promotionItem.getLikeNum());
            // The count is written back before loadPromotion, so rendering reads the new numbers.
            this.fragment.dataManager.putSnsCount(snsCount);
            fragment.loadPromotion(fragment.promotionId);
        }
    }
}
