/*
 * Holds the current account's profile and tokens in fields and wraps the SapiAccountManager
 * singleton for login state, user-info requests, username filling and logout. loadUserInfo starts
 * an asynchronous request whose UserInfoCallback writes the package-private fields back into this
 * object, so those fields stay unset until that request succeeds. getBduss and getDisplayName read
 * from the account manager rather than from the fields.
 */
package com.baidu.hui.data;

import android.text.TextUtils;

import com.baidu.hui.fragment.UserFragment;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.shell.callback.FillUsernameCallBack;

public class UserSession {
    private static final String TAG = UserFragment.class.getSimpleName();

    String userName;
    String displayName;
    private String ptoken;
    private String stoken;
    String bduss;
    String uid;
    String portrait;
    String secureMobile;
    String secureEmail;
    boolean isSocialAccount;

    /**
     * Does nothing when there is no session account, so in that case the listener receives no call
     * at all.
     */
    public void loadUserInfo(UserInfoListener callback) {
        SapiAccountManager manager = SapiAccountManager.getInstance();
        final SapiAccount account = manager.getSession();
        if(account != null) {
            SapiAccountManager.getInstance().getAccountService().getUserInfo(
                    new UserInfoCallback(this, callback, account), account.bduss);
        }
    }
    
    /**
     * Uses the bduss field, which only UserInfoCallback or setBduss set, together with a ptoken
     * freshly read from the account manager.
     */
    public void  fillUsername2(FillUsernameCallBack callback, String username){
        SapiAccountManager manager = SapiAccountManager.getInstance();
        ptoken = manager.getSession("ptoken");
        manager.getAccountService().fillUsername(callback, bduss, ptoken, username);
    } 


    /**
     * Logs out of the account manager first, then resets the string fields to empty strings.
     */
    public void clear() {

        SapiAccountManager.getInstance().logout();
        userName = "";
        displayName = "";
        ptoken = "";
        stoken = "";
        bduss = "";
        uid = "";
        portrait = "";
        secureMobile = "";
        secureEmail = "";
    }

    public String getBduss() {
        return SapiAccountManager.getInstance().getSession("bduss");
    }

    public String getDisplayName() {
        return SapiAccountManager.getInstance().getSession("displayname");
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "UserInformation [mUserName=" + userName + ", mDisplayName=" + displayName + ", mPtoken=" + ptoken
                + ", mStoken=" + stoken + ", mBduss=" + bduss + ", mUid=" + uid + ", mPortrait=" + portrait
                + ", mSecureMobile=" + secureMobile + ", mSecureEmail=" + secureEmail + "]";
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }
    
    /**
     * check login status
     * 
     */
    public boolean isLogin2() {
        return SapiAccountManager.getInstance().isLogin();
    }
    


    /**
     * 
     * @param callback 请求返回结果的回调方法
     * @return 若已登录并且百度帐号bduss存在，返回true；否则返回false
     */
    public boolean requestUserInfo( final GetUserInfoCallback callback) {
        boolean isValid = false;
        // 已经登录才能请求个人信息
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        // bduss is read from the account manager, so this works right after login too.
        String bduss = getBduss();
        if (account != null && !TextUtils.isEmpty(bduss)) {
            SapiAccountManager.getInstance().getAccountService().getUserInfo(callback, bduss);
            isValid = true;
        } 
        // True only when a session account exists and bduss is non-empty; the callback is invoked
        // only in that case.
        return isValid;
    }

    public boolean isSocialAccount() {
        return isSocialAccount;
    }


}
