/*
 * Handles two message codes for the discover detail fragment; any other code goes only to super.
 * Code 1004 reloads the stored SNS count into the like view. Code 1005 polls the web view's
 * content height, resizes the web view's layout to match, and then queues itself again, so polling
 * keeps going until something removes the 1005 messages.
 */
package com.baidu.hui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.DisplayUtil;

/**
 * 发现详情页的Handler，处理点赞数更新和WebView高度调整
 */
public class DiscoverDetailHandler extends Handler {

    final DiscoverDetailFragment fragment;

    public DiscoverDetailHandler(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1004:
                SNSCount count = fragment.dataManager.getSnsCount(fragment.discoverId,
                        TargetType.DISCOVER.getValue());
                // A negative like number is clamped to zero before it is displayed.
                int likeCount = Math.max(0, count.getLikeNum());
                fragment.updateLikeView(likeCount, count.getLikeStatus());
                break;
            case 1005:
                //如果WebView加载出网页内容，则根据WebView内容大小设置wap-body的高度，使其滚动起来非常自然
                int delay = 100;
                ViewGroup.LayoutParams webLayoutParams = fragment.webView.getLayoutParams();
                int webViewHeight = fragment.webView.getContentHeight();
                // A content height of 180 or less counts as not yet loaded and is polled again
                // after 100 ms; a larger height is polled again after 1000 ms.
                if (webViewHeight > 180) {
                    delay = 1000;
                    // Only when the height changes is the loading timeout cancelled and the
                    // loading and reload views hidden.
                    if (webLayoutParams.height != webViewHeight) {
                        fragment.handler.removeCallbacks(fragment.timeoutRunnable);
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.reloadView.setVisibility(View.GONE);
                        // The raw content height is passed through dpToPx before it becomes the
                        // layout height.
                        webLayoutParams.height = DisplayUtil.dpToPx(webViewHeight);
                        fragment.webView.setLayoutParams(webLayoutParams);
                    }
                }
                // Removing any queued 1005 message before sending a new one keeps a single poll
                // pending on the fragment's handler.
                fragment.handler.removeMessages(1005);
                fragment.handler.sendMessageDelayed(fragment.handler.obtainMessage(1005), delay);
                break;
        }
        super.handleMessage(msg);
    }
}
