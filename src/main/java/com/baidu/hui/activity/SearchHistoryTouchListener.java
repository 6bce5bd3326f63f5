/*
 * Hides the soft keyboard whenever the history list is touched, logging each touch event.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.hui.util.StatUtils;

/**
 * 搜索页Touch事件
 */
class SearchHistoryTouchListener implements View.OnTouchListener {

    final SearchHistoryActivity activity;

    SearchHistoryTouchListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The listener sees every motion event, so one swipe logs several times.
        StatUtils.recordEvent(activity, "1904", "searchHistoryActivity_list_onTouch", 1);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work.
        return false;
    }
}
