/*
 * Takes the first speech recognition result on the history screen, drops its last character, puts
 * it into the search box and submits the search.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.hui.util.StatUtils;
import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;

import java.util.ArrayList;

class VoiceResultsListener implements DialogRecognitionListener {
    final SearchHistoryActivity activity;

    VoiceResultsListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResults(Bundle bundle) {
        StatUtils.recordEvent(activity, "1910", "searchHistoryActivity_recognition_onResults", 1);
        // A null bundle or a missing list gives null, and an empty list or empty first result
        // changes nothing.
        ArrayList<String> speechResult = bundle != null ? bundle.getStringArrayList("results_recognition") : null;
        if (speechResult != null && speechResult.size() > 0) {
            String result = speechResult.get(0);
            if (!TextUtils.isEmpty(result)) {
                // The last character is cut, so a five-character result becomes four.
                result = result.substring(0, result.length() - 1);
                activity.searchEdit.setText(result);
                activity.submitSearch();
            }
        }
    }
}
