/*
 * Submits the search when Enter is pressed in the history screen's search box.
 */
package com.baidu.hui.activity;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.hui.util.StatUtils;

class SearchHistoryKeyListener implements View.OnKeyListener {

    final SearchHistoryActivity activity;

    SearchHistoryKeyListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        StatUtils.recordEvent(activity, "1905", "searchHistoryActivity_enter_onKey", 1);
        // Only the Enter key-down is consumed; key-up and all other keys return false so normal
        // handling continues. The statistic above is logged for every key event, not only Enter.
        if ((KeyEvent.KEYCODE_ENTER == keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.submitSearch();
        } else {
            return false;
        }
        return true;
    }
}
