/*
 * Closes the search history screen on click, hiding the soft keyboard before finishing so it does
 * not stay open.
 */
package com.baidu.hui.activity;

import android.view.View;

class SearchHistoryCloseClickListener implements View.OnClickListener {
    final SearchHistoryActivity activity;

    SearchHistoryCloseClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.finish();
    }
}
