/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: the answer to getUserInfo, given
 * as onStart, then onSuccess (a GetUserInfoResult), onFailure or onBdussExpired, then onFinish.
 */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

public abstract class GetUserInfoCallback {

    public abstract void onStart();

    public abstract void onSuccess(SapiResult result);

    public abstract void onFailure(SapiResult result);

    public abstract void onBdussExpired(SapiResult result);

    public abstract void onFinish();
}
