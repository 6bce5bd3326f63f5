/*
 * Stand-in for Baidu's voice recognition SDK, which is not served: one recognised word.
 */
package com.baidu.voicerecognition.android;

public class Candidate {
    private final String word;

    Candidate(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
