/*
 * Handles the account SDK's user-info reply for the detail screen; the collect button requests it
 * when the session has no user name. A returned name is stored on the current user, and an empty
 * name opens FillUserNameActivity. An expired session clears the cached user info, and a failure
 * shows a toast.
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

class ItemDetailUserInfoCallback extends GetUserInfoCallback {

    final ItemDetailFragment fragment;

    ItemDetailUserInfoCallback(ItemDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBdussExpired(SapiResult sapiResult) {
        // The cast assumes the SDK always passes a GetUserInfoResult; the same holds for the other
        // callbacks.
        clearUserCache((GetUserInfoResult)sapiResult);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(SapiResult result) {
        handleUserName((GetUserInfoResult)result);
    }

    @Override
    public void onFailure(SapiResult sapiResult) {
        showUserInfoFailure((GetUserInfoResult)sapiResult);
    }

    public void clearUserCache(GetUserInfoResult result) {
        // The result argument is not used here.
        AccountSdk.getCurrentUser().loadUserInfo(null);
    }

    public void handleUserName(GetUserInfoResult result) {
        String userName = result.username;
        // After the name is stored, nothing here retries the collect request, so the user has to
        // tap again.
        if (!TextUtils.isEmpty(userName)) {
            AccountSdk.getCurrentUser().setUserName(userName);
        } else {
            Intent intent = new Intent(fragment.activity, FillUserNameActivity.class);
            fragment.startActivity(intent);
        }
    }

    public void showUserInfoFailure(GetUserInfoResult result) {
        fragment.networkType.showToast(fragment.getResources().getString(R.string.fill_name_getuserinfofailed));
    }
}
