/*
 * The host implements these methods. None of them passes data, so the host keeps any state it
 * needs itself.
 */
package com.baidu.hui.fragment;

/**
 * What the subscription notification page asks of its host: the state of the edit label and back.
 */
public interface NotificationCallback {
    void onEditTextEnabled();

    void onEditTextDisabled();

    void onBackPress();
}
