/*
 * Smoothly scrolls the sliding layout to the web view's top plus an offset that depends on how
 * many lines the title uses.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;

class ExpDetailAutoScrollTask implements Runnable {

    final ExpDetailFragment fragment;

    ExpDetailAutoScrollTask(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int y;
        int lineCount = fragment.titleView.getLineCount();
        int dimension = fragment.getResources().getDimensionPixelSize(R.dimen.hui_autoscroll_oneline_offset_exp);
        // Only 2 and 3 lines have their own offsets; 1 line, 4 lines or more all use the one-line
        // offset.
        if (2 == lineCount) {
            dimension = fragment.getResources().getDimensionPixelSize(R.dimen.hui_autoscroll_twoline_offset_exp);
        } else if (3 == lineCount) {
            dimension = fragment.getResources().getDimensionPixelSize(R.dimen.hui_autoscroll_threeline_offset_exp);
        }
        // The offset and the web view top are both in pixels and are added together.
        y = dimension + fragment.webView.getTop();
        // x stays 0, so only the vertical position changes.
        fragment.slidingLayout.smoothScrollTo(0, y);
    }
}
