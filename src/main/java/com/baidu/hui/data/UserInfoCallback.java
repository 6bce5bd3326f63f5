/*
 * Adapts the account service's GetUserInfoCallback to a UserInfoListener while filling a
 * UserSession. On success it copies the returned profile fields, plus the current bduss from
 * SapiAccountManager, into the session, then reports displayName and portrait to the listener.
 * Start, finish, failure and bduss-expiry events are forwarded unchanged. Each listener call is
 * skipped when the listener is null, but the session is still updated.
 */
package com.baidu.hui.data;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.SapiResult;

class UserInfoCallback extends GetUserInfoCallback {
    final UserSession session;
    final UserInfoListener listener;
    final SapiAccount account;
    UserInfoCallback(UserSession session, UserInfoListener listener, SapiAccount account){
        this.session = session;
        this.listener = listener;
        this.account = account;
    }
    
    @Override
    public void onSuccess(SapiResult result) {
        onUserInfoLoaded((GetUserInfoResult) result);
    }
    public void onUserInfoLoaded(GetUserInfoResult result) {
        session.displayName = result.displayname;
        session.isSocialAccount = account.isSocialAccount();
        
        // Social accounts take the portrait from the account object rather than from the result.
        if(session.isSocialAccount) {
            session.portrait = account.getSocialPortrait();
        } else {
            session.portrait = result.portrait;
        }
        
        session.secureEmail = result.secureEmail;
        session.secureMobile = result.secureMobile;
        session.uid = result.uid;
        session.userName = result.username;
        // bduss is read from the account manager's session, not from the result.
        session.bduss = SapiAccountManager.getInstance().getSession("bduss");
        
        if(listener != null) {
            // Runs only after every session field is set, so the listener can read the session
            // here.
            listener.onInfoReady(session.displayName, session.portrait);
        }
    }

    @Override
    public void onFinish() {
        if(listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onStart() {
        if(listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onFailure(SapiResult result) {
        handleFailure((GetUserInfoResult) result);
    }
    
    public void handleFailure(GetUserInfoResult result) {
        if(listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public void onBdussExpired(SapiResult result) {
        handleBdussExpired((GetUserInfoResult)result);
    }
    public void handleBdussExpired(GetUserInfoResult result) {
        if(listener != null) {
            listener.onBdussExpired();
        }
    }
}
