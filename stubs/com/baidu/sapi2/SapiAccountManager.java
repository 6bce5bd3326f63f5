/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served. Sign-in is a service outside this
 * program, so this passport holds one account of its own: the one given to setLoginAccount. A
 * login page (SapiWebView.loadLogin / loadSocialLogin) signs that account in; with none held the
 * page reports a failed login. The held account and the signed-in session are kept in the
 * environment's preferences, so a sign-in outlives a restart until logout().
 */
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.sapi2.utils.enums.SocialType;

public final class SapiAccountManager {

    public interface ReceiveShareListener {
        void onReceiveShare();
    }

    private static final String LOGIN = "login.";
    private static final String SESSION = "session.";
    private static final SapiAccountManager instance = new SapiAccountManager();

    private final SapiAccountService accountService = new SapiAccountService(this);
    private SharedPreferences store;
    private SapiAccount loginAccount;
    private SapiAccount session;

    private SapiAccountManager() {
    }

    public static SapiAccountManager getInstance() {
        return instance;
    }

    /**
     * Opens the passport of one environment (e.g. "online", "rd"): each keeps its own accounts.
     */
    public void init(Context context, String environment) {
        store = context.getSharedPreferences("sapi2_" + environment, Context.MODE_PRIVATE);
        loginAccount = SapiAccount.read(store, LOGIN);
        session = SapiAccount.read(store, SESSION);
    }

    /**
     * The account (uid, username, displayname, bduss, portrait) that the login pages sign in;
     * null for none.
     */
    public void setLoginAccount(SapiAccount account) {
        loginAccount = account;
        SapiAccount.write(store, LOGIN, account);
    }

    /**
     * Signs the held account in, as a social account when type is not null.
     *
     * @return false when no account is held
     */
    boolean signIn(SocialType type) {
        if (loginAccount == null) {
            return false;
        }
        loginAccount.socialType = type;
        session = loginAccount;
        saveSession();
        return true;
    }

    void saveSession() {
        SapiAccount.write(store, SESSION, session);
    }

    public SapiAccount getSession() {
        return session;
    }

    public String getSession(String key) {
        if (session == null) {
            return null;
        }
        if ("bduss".equals(key)) {
            return session.bduss;
        }
        if ("displayname".equals(key)) {
            return session.displayname;
        }
        return null;
    }

    public boolean isLogin() {
        return session != null;
    }

    public void logout() {
        session = null;
        saveSession();
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }
}
