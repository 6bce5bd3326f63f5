/*
 * Stand-in for Baidu's voice recognition SDK client, which is not served. There is no microphone
 * or recognition service here: a started recognition listens (status 0) until a phrase is given to
 * speak(), which it hands on as the final result (status 2, 4, then 5), or until speakFinish()
 * ends it with no result (status 4, then 5 with an empty list). Products with prop 20000 get a
 * list of candidate lists, others a list of strings; with punctuation on (the default) the phrase
 * ends in "。". Listening starts at once; the later statuses come on the main thread.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceRecognitionClient {

    public interface VoiceClientStatusChangeListener {
        void onClientStatusChange(int status, Object obj);

        void onError(int errorType, int errorCode);

        void onNetworkStatusChange(int status, Object obj);
    }

    static final int STATUS_START_RECORDING = 0;
    static final int STATUS_SPEECH_START = 2;
    static final int STATUS_SPEECH_END = 4;
    static final int STATUS_FINISH = 5;

    private static VoiceRecognitionClient instance;
    private VoiceClientStatusChangeListener listener;
    private VoiceRecognitionConfig config;

    public static synchronized VoiceRecognitionClient getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecognitionClient();
        }
        return instance;
    }

    /**
     * The stand-in recogniser asks no service for a token.
     */
    public void setTokenApis(String apiKey, String secretKey) {
    }

    /** @return 0: started */
    public int startVoiceRecognition(VoiceClientStatusChangeListener listener, VoiceRecognitionConfig config) {
        this.listener = listener;
        this.config = config;
        listener.onClientStatusChange(STATUS_START_RECORDING, null);
        return 0;
    }

    public void stopVoiceRecognition() {
        listener = null;
    }

    /**
     * Hands phrase on as what the user said.
     *
     * @return false when no recognition is listening
     */
    public boolean speak(String phrase) {
        if (listener == null) {
            return false;
        }
        String text = config.punctuation ? phrase + "。" : phrase;
        ArrayList<Object> results = new ArrayList<Object>();
        boolean candidates = false;
        for (int prop : config.props) {
            candidates |= prop == 20000;
        }
        if (candidates) {
            List<Candidate> words = Collections.singletonList(new Candidate(text));
            results.add(words);
        } else {
            results.add(text);
        }
        VoiceClientStatusChangeListener current = listener;
        listener = null;
        post(current, STATUS_SPEECH_START, null);
        post(current, STATUS_SPEECH_END, null);
        post(current, STATUS_FINISH, results);
        return true;
    }

    /**
     * The user is done speaking without having said anything.
     */
    public void speakFinish() {
        if (listener != null) {
            VoiceClientStatusChangeListener current = listener;
            listener = null;
            post(current, STATUS_SPEECH_END, null);
            post(current, STATUS_FINISH, new ArrayList<Object>());
        }
    }

    /** No microphone: silence. */
    public int getCurrentDBLevelMeter() {
        return 0;
    }

    private void post(final VoiceClientStatusChangeListener target, final int status, final Object obj) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onClientStatusChange(status, obj);
            }
        });
    }
}
