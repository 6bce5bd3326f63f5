/*
 * Main-thread Handler for the promotion detail screen that acts on two message codes. Code 1004
 * reads the promotion's stored like and unlike counts and passes a rounded like percentage to
 * updateLikeView. Code 1005 polls the WebView's content height, resizes the view to fit and
 * reposts itself. Every message, handled or not, also goes on to the base Handler.
 */
package com.baidu.hui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.DisplayUtil;

import java.math.BigDecimal;

public class PromotionDetailHandler
extends Handler {
    final PromotionDetailFragment fragment;

    public PromotionDetailHandler(PromotionDetailFragment promotionDetailFragment) {
        this.fragment = promotionDetailFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // delay is both the repost interval for code 1005 and the percentage used when there are
        // no votes.
        int delay = 100;
        switch (message.what) {
            case 1004: {
                SNSCount sNSCount = this.fragment.dataManager.getSnsCount(this.fragment.promotionId, TargetType.PROMOTION.getValue());
                // Negative stored counts are clamped to zero before the percentage is worked out.
                int likeNum = Math.max((int)0, (int)sNSCount.getLikeNum());
                int unlikeNum = Math.max((int)0, (int)sNSCount.getUnlikeNum());
                float total = likeNum + unlikeNum;
                // The result is rounded half up to a whole number: 2 likes and 1 unlike give
                // 66.67, shown as 67. With no votes, total is 0, so the division is skipped and
                // 100 is used.
                int likePercent = total > 0.0f ? new BigDecimal(100.0f * (float)likeNum / total).setScale(0, 4).intValue() : delay;
                this.fragment.updateLikeView(likePercent, likeNum, unlikeNum, sNSCount.getLikeStatus());
                break;
            }
            case 1005: {
                // Poll the rendered page height and fit the WebView to it once content is there.
                ViewGroup.LayoutParams layoutParams = this.fragment.webView.getLayoutParams();
                int contentHeight = this.fragment.webView.getContentHeight();
                // Content of 180 or less counts as not yet rendered, and polling keeps its 100 ms
                // interval.
                if (contentHeight > 180) {
                    delay = 1000;
                    if (layoutParams.height != contentHeight) {
                        // Once content has arrived, the pending timeout is cancelled and the
                        // loading and reload views are hidden.
                        this.fragment.handler.removeCallbacks(this.fragment.timeoutRunnable);
                        this.fragment.loadingView.setVisibility(View.GONE);
                        this.fragment.reloadView.setVisibility(View.GONE);
                        // The height from getContentHeight passes through dpToPx before it is set
                        // as the layout height.
                        layoutParams.height = DisplayUtil.dpToPx(contentHeight);
                        this.fragment.webView.setLayoutParams(layoutParams);
                    }
                }
                // Clearing pending 1005 messages first keeps a single poll queued. Polling goes on
                // every 1000 ms after content appears, so later height changes are still applied.
                this.fragment.handler.removeMessages(1005);
                this.fragment.handler.sendMessageDelayed(this.fragment.handler.obtainMessage(1005), delay);
                break;
            }
        }
        super.handleMessage(message);
    }
}
