/*
 * Runnable that starts voice search on the search history activity when run.
 */
package com.baidu.hui.activity;

class SearchHistorySearchTask implements Runnable {

    final SearchHistoryActivity activity;

    SearchHistorySearchTask(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startVoiceSearch();
    }
}
