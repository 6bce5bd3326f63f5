/*
 * Empties the results screen's search box and switches the trailing button from delete back to
 * speech to match the empty field.
 */
package com.baidu.hui.activity;

import android.view.View;

class SearchResultClearClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultClearClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.speechButton.setVisibility(View.VISIBLE);
        activity.deleteButton.setVisibility(View.GONE);
    }
}
