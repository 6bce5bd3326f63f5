/*
 * Click handler that starts voice search on the search result screen, whichever view was clicked.
 */
package com.baidu.hui.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchBackClickListener(SearchResultActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.startVoiceSearch();
    }
}
