/*
 * Keeps the history screen's trailing button in step with the search box: blank text shows the
 * speech button, any other text shows the delete button.
 */
package com.baidu.hui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 搜索页TextWatcher
 */
class SearchHistoryTextWatcher implements TextWatcher {

    final SearchHistoryActivity activity;

    SearchHistoryTextWatcher(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Logged on every text change, so typing one word records several events.
        StatUtils.recordEvent(activity, "1903", "searchHistoryActivity_searchSave_onTextChanged", 1);
        // The text is trimmed, so three spaces still count as blank and show the speech button.
        if (activity.searchEdit.getText().toString().trim().equals("")) {
            activity.speechButton.setVisibility(View.VISIBLE);
            activity.deleteButton.setVisibility(View.GONE);
        } else {
            activity.speechButton.setVisibility(View.GONE);
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
