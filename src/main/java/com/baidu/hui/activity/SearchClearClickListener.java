/*
 * Empties the search box on the history screen, logging the click, and swaps the trailing button
 * from delete back to speech because the field is now empty.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 清除搜索内容按钮
 */
class SearchClearClickListener implements View.OnClickListener {

    final SearchHistoryActivity activity;

    SearchClearClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatUtils.recordEvent(activity, "1908", "searchHistoryActivity_delete_onClick", 1);
        activity.searchEdit.setText("");
        activity.speechButton.setVisibility(View.VISIBLE);
        activity.deleteButton.setVisibility(View.GONE);
    }
}
