/*
 * Sends the click to the results activity's handleBack, so this button shares that behaviour.
 */
package com.baidu.hui.activity;

import android.view.View;

class SearchResultSearchClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultSearchClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
