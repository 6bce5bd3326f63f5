/*
 * Closes the social login screen when the login web view reports that it has finished.
 */
package com.baidu.hui.activity;

import com.baidu.sapi2.SapiWebView;

class SocialLoginFinishListener implements SapiWebView.OnFinishCallback {

    final SocialLoginActivity activity;

    SocialLoginFinishListener(SocialLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
