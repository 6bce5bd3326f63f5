/*
 * Turns the social login authorization outcome into an activity result for the caller, logging a
 * separate event for success and for failure.
 */
package com.baidu.hui.activity;

import android.content.Intent;

import com.baidu.hui.util.StatUtils;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

class SocialLoginAuthListener extends AuthorizationListener {

    final SocialLoginActivity activity;

    SocialLoginAuthListener(SocialLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        StatUtils.recordEvent(activity, "2103", "SocialLoginActivity_authorization_onSuccess", 1);
        // Result code 1001 marks success and carries no data.
        activity.setResult(1001);
        activity.finish();
    }

    @Override
    public void onFailed(int resultCode, String resultMsg) {
        StatUtils.recordEvent(activity, "2104", "SocialLoginActivity_authorization_onFailed", 1);

        Intent intent = new Intent();
        intent.putExtra("result_code", resultCode);
        intent.putExtra("result_msg", resultMsg);

        // Result code 1002 marks failure, and the result_code and result_msg extras carry the
        // SDK's failure details.
        activity.setResult(1002, intent);
        activity.finish();
    }
}
