/*
 * Stand-in for Baidu's voice recognition SDK dialog listener, which is not served: gets the
 * results of a recognition dialog under SpeechRecognizer.RESULTS_RECOGNITION.
 */
package com.baidu.voicerecognition.android.ui;

import android.os.Bundle;

public interface DialogRecognitionListener {
    void onResults(Bundle results);
}
