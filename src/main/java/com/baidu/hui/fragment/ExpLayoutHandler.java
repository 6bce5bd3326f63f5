package com.baidu.hui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.util.DisplayUtil;

public class ExpLayoutHandler extends Handler {
    final ExpDetailFragment fragment;

    public ExpLayoutHandler(final ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1005:
                //判断状态，更新布局
                ViewGroup.LayoutParams layoutParams = fragment.webView.getLayoutParams();
                int contentHeight = fragment.webView.getContentHeight();
                int delay = 100;
                // Heights of 180 or less count as not yet loaded and are polled again after 100
                // ms; larger ones slow the poll to once a second.
                if (contentHeight > 180) {//只有更新时，有效
                    delay = 1000;
                    // When the height changes, the pending reload task is cancelled and the
                    // loading and reload views are hidden; a content height of 500 becomes the
                    // pixel value for 500 dp.
                    if (layoutParams.height != contentHeight) {
                        fragment.handler.removeCallbacks(fragment.reloadTask);
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.reloadView.setVisibility(View.GONE);
                        layoutParams.height = DisplayUtil.dpToPx(contentHeight);
                        fragment.webView.setLayoutParams(layoutParams);
                    }
                }
                // Pending 1005 messages are removed first so that only one poll stays queued.
                fragment.handler.removeMessages(1005);
                fragment.handler.sendMessageDelayed(
                        fragment.handler.obtainMessage(1005), delay);
                break;

            default:
                break;
        }


        super.handleMessage(msg);
    }
}
