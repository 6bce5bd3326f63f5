/*
 * Runnable that sends the search history activity through its normal onBackPressed handling.
 */
package com.baidu.hui.activity;

class SearchHistoryBackTask implements Runnable {
    final SearchHistoryActivity activity;

    SearchHistoryBackTask(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
