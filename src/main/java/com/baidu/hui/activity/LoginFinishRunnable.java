/*
 * Deferred end of the login screen: finishes with the stored success flag and applies a fade
 * transition. LoginStateCallback posts it with a delay.
 */
package com.baidu.hui.activity;

class LoginFinishRunnable implements Runnable {
	final LoginActivity activity;
    private boolean success;
    public LoginFinishRunnable(LoginActivity activity, boolean success) {
    	this.activity = activity;
        this.success = success; 
    }
    @Override
    public void run() {
    	activity.finishWithResult(success);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
