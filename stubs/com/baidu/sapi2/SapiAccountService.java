/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: answers for the account signed in
 * to the stand-in passport. Each answer comes on the main thread, in the order the SDK gives it:
 * onStart, then one result callback, then onFinish.
 */
package com.baidu.sapi2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.shell.callback.FillUsernameCallBack;
import com.baidu.sapi2.shell.response.SapiAccountResponse;

public final class SapiAccountService {

    private final SapiAccountManager manager;

    SapiAccountService(SapiAccountManager manager) {
        this.manager = manager;
    }

    /** The signed-in account when bduss is its bduss, else null. */
    private SapiAccount sessionOf(String bduss) {
        SapiAccount account = manager.getSession();
        return account != null && account.bduss != null && account.bduss.equals(bduss) ? account : null;
    }

    /**
     * Success with the account's fields, or bduss expired when bduss is not the signed-in one.
     */
    public void getUserInfo(final GetUserInfoCallback callback, final String bduss) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                GetUserInfoResult result = new GetUserInfoResult();
                SapiAccount account = sessionOf(bduss);
                if (account != null) {
                    result.uid = account.uid;
                    result.username = account.username;
                    result.displayname = account.displayname;
                    result.portrait = account.portrait;
                    callback.onSuccess(result);
                } else {
                    callback.onBdussExpired(result);
                }
                callback.onFinish();
            }
        });
    }

    /**
     * Gives the signed-in account a user name, once.
     */
    public void fillUsername(final FillUsernameCallBack callback, final String bduss, String ptoken,
            final String username) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = sessionOf(bduss);
                if (account == null) {
                    callback.onInvalidBduss();
                } else if (!TextUtils.isEmpty(account.username)) {
                    callback.onUserHaveUsername();
                } else if (TextUtils.isEmpty(username) || username.matches(".*\\s.*")) {
                    // A user name holds no blanks.
                    callback.onUsernameFormatError();
                } else {
                    account.username = username;
                    manager.saveSession();
                    callback.onSuccess(new SapiAccountResponse());
                }
            }
        });
    }
}
