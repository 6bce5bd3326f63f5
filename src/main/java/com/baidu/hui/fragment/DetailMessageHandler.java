/*
 * Runs two jobs for ItemDetailFragment on this handler. Message 1004 turns the cached like and
 * unlike counts into a percentage and passes it to updateLikeViews. Message 1005 polls the web
 * view's content height, resizes the view when the height changes and reschedules itself. The poll
 * repeats every 100 ms while the content height is 180 or less and every 1000 ms once it is
 * taller.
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

public class DetailMessageHandler extends Handler {

    final ItemDetailFragment fragment;

    public DetailMessageHandler(ItemDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1004:
                SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.itemId, TargetType.YOUHUI.getValue());
                // 设置初始比例
                int likeNum = Math.max(0, snsCount.getLikeNum());
                int unlikeNum = Math.max(0, snsCount.getUnlikeNum());
                float totalNum = likeNum + unlikeNum;
                int progress = 100;
                if (totalNum > 0) {
                    progress = new BigDecimal(likeNum * 100.0f / totalNum).setScale(0,
                                                                                    BigDecimal.ROUND_HALF_UP).intValue();
                }
                fragment.updateLikeViews(progress, likeNum, unlikeNum, snsCount.getLikeStatus());
                break;
            case 1005:
                ViewGroup.LayoutParams layout = fragment.webView.getLayoutParams();
                int newHeight = fragment.webView.getContentHeight();
                long delay = 100;

                if (newHeight > 180) {
                    delay = 1000;
                    if (layout.height != newHeight) {
                        // The first time content taller than 180 appears, the pending autoRefresh
                        // is cancelled and the loading and reload views are hidden.
                        fragment.handler.removeCallbacks(fragment.autoRefresh);
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.reloadView.setVisibility(View.GONE);
                        // The content height is converted with dpToPx before it becomes the layout
                        // height.
                        layout.height = DisplayUtil.dpToPx(newHeight);
                        fragment.webView.setLayoutParams(layout);
                    }
                }

                // Removing pending 1005 messages first leaves exactly one queued on
                // fragment.handler, so repeated handling never multiplies the poll.
                fragment.handler.removeMessages(1005);
                fragment.handler.sendMessageDelayed(fragment.handler.obtainMessage(1005), delay);
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
