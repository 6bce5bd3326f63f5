/*
 * Runnable form of the results activity's handleBack, for running that step later.
 */
package com.baidu.hui.activity;

class SearchResultSearchTask implements Runnable {

    final SearchResultActivity activity;

    SearchResultSearchTask(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleBack();
    }
}
