/*
 * Tapping the search area puts focus in the search box and shows the history list, so past
 * searches are visible while typing.
 */
package com.baidu.hui.activity;

import android.view.View;

class SearchFocusClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchFocusClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.requestFocus();
        activity.historyList.setVisibility(View.VISIBLE);
    }
}
