/*
 * Handles the account SDK's user-info reply for MainFragment. An empty user name opens
 * FillUserNameActivity, while a non-empty name is not written to the session, unlike the detail
 * screen's callback. An expired session clears the cached user info, and a failure shows a toast
 * through toastHelper.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.hui.R;
import com.baidu.hui.activity.FillUserNameActivity;
import com.baidu.hui.util.AccountSdk;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.SapiResult;

class MainUserInfoCallback extends GetUserInfoCallback {

    final MainFragment fragment;

    MainUserInfoCallback(MainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBdussExpired(SapiResult sapiResult) {
        // The cast assumes the SDK always passes a GetUserInfoResult; the same holds for the other
        // callbacks.
        clearUserCache((GetUserInfoResult) sapiResult);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(SapiResult result) {
        handleMissingUserName((GetUserInfoResult) result);
    }

    @Override
    public void onFailure(SapiResult sapiResult) {
        showUserInfoFailure((GetUserInfoResult) sapiResult);
    }

    public void clearUserCache(GetUserInfoResult result) {
        AccountSdk.getCurrentUser().loadUserInfo(null);
    }

    public void handleMissingUserName(GetUserInfoResult result) {
        String userName = result.username;
        if (TextUtils.isEmpty(userName)) {
            Intent intent = new Intent(fragment.mainActivity, FillUserNameActivity.class);
            fragment.startActivity(intent);
        }
    }

    public void showUserInfoFailure(GetUserInfoResult result) {
        fragment.toastHelper.showToast(fragment.getResources().getString(R.string.fill_name_getuserinfofailed));
    }
}
