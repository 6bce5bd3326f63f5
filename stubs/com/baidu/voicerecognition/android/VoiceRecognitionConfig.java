/*
 * Stand-in for Baidu's voice recognition SDK, which is not served: the settings of one
 * recognition. The stand-in recogniser reads the product (prop), which decides the shape of the
 * results, and punctuation; it has no use for the rest.
 */
package com.baidu.voicerecognition.android;

public class VoiceRecognitionConfig {
    int[] props = new int[0];
    boolean punctuation = true;

    public VoiceRecognitionConfig() {
    }

    public VoiceRecognitionConfig(int pid) {
    }

    public void setProp(int prop) {
        props = new int[] {prop};
    }

    public void setProp(int[] props) {
        this.props = props;
    }

    public void disablePunctuation() {
        punctuation = false;
    }

    public void setVad_version(int version) {
    }

    public void setmEnableVAD(boolean enable) {
    }

    public void setmEnableCompress(boolean enable) {
    }

    public void setResourceType(int resourceType) {
    }

    public void setLanguage(String language) {
    }

    public void enableVoicePower(boolean enable) {
    }

    public void enableNLU() {
    }

    public void setParam(String key, String value) {
    }

    public void enableContacts() {
    }

    public void setUseBlueTooth(boolean use) {
    }

    public void setmCityid(int cityId) {
    }

    public void enableBeginSoundEffect(int soundResId) {
    }

    public void enableEndSoundEffect(int soundResId) {
    }
}
