/*
 * Stand-in for Baidu's voice recognition SDK dialog, which is not served: the project's
 * RecognitionDialog with one line of text for a face. It shows what is going on and what was
 * heard; a tap on it says "done speaking". It closes itself once a recognition ends without error.
 */
package com.baidu.voicerecognition.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class BaiduASRDigitalDialog extends RecognitionDialog {

    private final TextView statusView;

    public BaiduASRDigitalDialog(Context context, Bundle params) {
        super(context, params);
        statusView = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        statusView.setPadding(padding, padding, padding, padding);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakFinish();
            }
        });
        setContentView(statusView);
    }

    @Override
    protected void onRecognitionStart() {
        statusView.setText("正在启动");
    }

    @Override
    protected void onPrepared() {
        statusView.setText(mPrompt != null ? mPrompt : "请说话");
    }

    @Override
    protected void onBeginningOfSpeech() {
        statusView.setText("正在聆听");
    }

    @Override
    protected void onEndOfSpeech() {
        statusView.setText("正在识别");
    }

    @Override
    protected void onPartialResults(Bundle partialResult) {
        ArrayList<String> results = partialResult.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (results != null && !results.isEmpty()) {
            statusView.setText(results.get(0));
        }
    }

    /** No microphone meter is drawn. */
    @Override
    protected void onVolumeChanged(float volume) {
    }

    @Override
    protected void onFinish(int errorType, int errorCode) {
        if (errorType == ERROR_NONE) {
            dismiss();
        } else {
            statusView.setText("识别失败 (" + errorType + ", " + errorCode + ")");
        }
    }
}
