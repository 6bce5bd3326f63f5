/*
 * Receives voice recognition results, puts the first candidate in the search box and runs the
 * search.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;

import java.util.ArrayList;

class SearchVoiceResultListener implements DialogRecognitionListener {

    final SearchResultActivity activity;

    SearchVoiceResultListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResults(Bundle bundle) {
        ArrayList<String> voicetext = null;
        if (bundle != null) {
            voicetext = bundle.getStringArrayList("results_recognition");
        }
        // A null bundle, a missing list or an empty list means there is no result, and nothing
        // happens.
        if (voicetext != null && voicetext.size() > 0) {
            String word = voicetext.get(0);
            if (TextUtils.isEmpty(word)) {
                return;
            }

            // Drops the final character of the candidate, so "abcd" becomes "abc". A one-character
            // result becomes empty and is still searched.
            word = word.substring(0, word.length() - 1);
            activity.searchEdit.setText(word);
            activity.doSearch();
        }
    }
}
