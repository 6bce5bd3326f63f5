/*
 * Swaps the voice and clear buttons as the search text changes. The voice button shows while the
 * box is blank, and the clear button shows once it holds text.
 */
package com.baidu.hui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchResultActivity activity;

    SearchTextWatcher(SearchResultActivity activity) {
        this.activity = activity;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so whitespace-only input counts as blank: "  " shows the voice
        // button and leaves searchTitle as it was.
        String editStr = activity.searchEdit.getText().toString().trim();
        if (editStr.equals("")) {
            activity.speechButton.setVisibility(View.VISIBLE);
            activity.deleteButton.setVisibility(View.GONE);
        } else {
            // Stores the untrimmed text, so " ab " is kept with its spaces.
            activity.searchTitle = s.toString();
            activity.speechButton.setVisibility(View.GONE);
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
