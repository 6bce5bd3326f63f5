/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: what a login page reports.
 */
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {

    public abstract void onSuccess();

    public abstract void onFailed(int resultCode, String resultMsg);

    /** @return true when the app handles "forgot password" itself */
    public boolean onForgetPwd() {
        return false;
    }
}
