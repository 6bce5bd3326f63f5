/*
 * Performs the logout after the dialog is confirmed: it logs the event, clears the stored login
 * state, hides the logout row and its ripple, and finishes the More screen with RESULT_OK and a
 * result extra of onOK.
 */
package com.baidu.hui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.hui.customview.AnimationTask;
import com.baidu.hui.util.StatUtils;

//登出确认动作
class LogoutConfirmAction extends AnimationTask {

    final LogoutClickListener owner;

    LogoutConfirmAction(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        StatUtils.recordEvent(owner.activity, "3004", "MoreActivity_logout_onOk", 1);
        owner.activity.loginState.clear();
        owner.activity.logoutItem.setVisibility(View.GONE);
        owner.activity.logoutRipple.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("result","onOK");
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
