/*
 * Starts voice search on the search history screen on each click via startVoiceSearch.
 */
package com.baidu.hui.activity;

import android.view.View;

class SearchHistoryRefreshClickListener implements View.OnClickListener {
    final SearchHistoryActivity activity;

    SearchHistoryRefreshClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startVoiceSearch();
    }
}
