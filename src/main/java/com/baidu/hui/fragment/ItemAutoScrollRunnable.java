package com.baidu.hui.fragment;

import com.baidu.hui.R;

class ItemAutoScrollRunnable implements Runnable {
    final ItemDetailFragment fragment;

    ItemAutoScrollRunnable(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int lines = fragment.titleView.getLineCount();
        int top = fragment.webView.getTop();
        int offset;
        // Type 1 uses the youhui dimensions and every other type uses the huodong ones.
        if (1 == fragment.huiDetail.getItemType()) {
            offset = fragment.getResources().getDimensionPixelSize(R.dimen.hui_autoscroll_oneline_offset_youhui);
            // Line counts other than 2 or 3, including 1 or more than 3, keep the one-line offset.
            if (2 == lines) {
                offset = fragment.getResources().getDimensionPixelSize(
                        R.dimen.hui_autoscroll_twoline_offset_youhui);
            } else if (3 == lines) {
                offset = fragment.getResources().getDimensionPixelSize(
                        R.dimen.hui_autoscroll_threeline_offset_youhui);
            }
            // The WebView's top is added to the offset, so the target depends on where the
            // WebView currently sits.
            offset = offset + top;
        } else {
            offset = fragment.getResources().getDimensionPixelSize(R.dimen.hui_autoscroll_oneline_offset_huodong);
            if (2 == lines) {
                offset = fragment.getResources().getDimensionPixelSize(
                        R.dimen.hui_autoscroll_twoline_offset_huodong);
            } else if (3 == lines) {
                offset = fragment.getResources().getDimensionPixelSize(
                        R.dimen.hui_autoscroll_threeline_offset_huodong);
            }
            offset = offset + top;
        }

        // Example: a two-line offset of 40 px with the WebView top at 600 px scrolls to y 640.
        fragment.slidingLayout.smoothScrollTo(0, offset);
    }
}
