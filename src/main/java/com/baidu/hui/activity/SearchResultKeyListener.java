/*
 * Runs a search on the results screen when Enter goes down in the search box; the Enter key-up and
 * every other key return false and are left to normal handling.
 */
package com.baidu.hui.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchResultKeyListener implements View.OnKeyListener {
    final SearchResultActivity activity;

    SearchResultKeyListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_ENTER == keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 执行搜索
            activity.doSearch();
        } else {
            return false;
        }
        return true;
    }
}
