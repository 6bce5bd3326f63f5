/*
 * Leaves the message screen for the main screen: it logs the click, starts the main activity on
 * tab 3, then finishes this activity.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * 主页点击事件
 */
class GoToMainClickListener implements View.OnClickListener {

    final MessageActivity activity;

    GoToMainClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1509", "MessageActivity_goToMain_onClick", 1);
        activity.startActivity(MainActivity.createTabIntent(v.getContext(), 3));
        activity.finish();
    }
}
