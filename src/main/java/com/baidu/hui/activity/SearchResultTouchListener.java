/*
 * Hides the soft keyboard whenever the result area is touched.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchResultTouchListener implements View.OnTouchListener {

    final SearchResultActivity activity;

    SearchResultTouchListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The search box may not exist yet. Its window token tells the input method which window's
        // keyboard to close.
        if (activity.searchEdit != null)
            manager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so scrolling and clicks on the view still
        // work.
        return false;
    }
}
