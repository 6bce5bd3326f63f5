/*
 * Shows the speech button while the results screen's search box is blank and the delete button
 * once it holds text, checking again on each change.
 */
package com.baidu.hui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchResultTextWatcher implements TextWatcher {

    final SearchResultActivity activity;

    SearchResultTextWatcher(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The field itself is read and trimmed rather than the charSequence argument, so
        // whitespace alone counts as blank.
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
