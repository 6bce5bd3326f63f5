/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: the answer to fillUsername.
 */
package com.baidu.sapi2.shell.callback;

import com.baidu.sapi2.shell.response.SapiResponse;

public abstract class FillUsernameCallBack {

    public abstract void onSuccess(SapiResponse response);

    public abstract void onNetworkFailed();

    public abstract void onSystemError(int errorCode);

    public abstract void onUsernameAlreadyExist();

    public abstract void onUsernameFormatError();

    public abstract void onInvalidBduss();

    public abstract void onUserHaveUsername();
}
