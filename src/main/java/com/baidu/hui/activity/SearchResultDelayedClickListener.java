/*
 * Posts the activity's clearTask on its handler to run 300 ms after the click rather than acting
 * at once.
 */
package com.baidu.hui.activity;

import android.view.View;

class SearchResultDelayedClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultDelayedClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.handler.postDelayed(activity.clearTask, 300);
    }
}
