/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: an account of the stand-in
 * passport (see SapiAccountManager).
 */
package com.baidu.sapi2;

import android.content.SharedPreferences;

import com.baidu.sapi2.utils.enums.SocialType;

public class SapiAccount {
    public String uid;
    public String username;
    public String displayname;
    public String bduss;
    public String portrait;
    /** The third party it signed in through; null for a Baidu sign-in. */
    SocialType socialType;

    public boolean isSocialAccount() {
        return socialType != null;
    }

    public String getSocialPortrait() {
        return portrait;
    }

    static SapiAccount read(SharedPreferences store, String prefix) {
        if (store == null || !store.contains(prefix + "bduss")) {
            return null;
        }
        SapiAccount account = new SapiAccount();
        account.uid = store.getString(prefix + "uid", null);
        account.username = store.getString(prefix + "username", null);
        account.displayname = store.getString(prefix + "displayname", null);
        account.bduss = store.getString(prefix + "bduss", null);
        account.portrait = store.getString(prefix + "portrait", null);
        account.socialType = SocialType.getSocialType(store.getInt(prefix + "social", -1));
        return account;
    }

    static void write(SharedPreferences store, String prefix, SapiAccount account) {
        if (store == null) {
            return;
        }
        SharedPreferences.Editor editor = store.edit();
        if (account == null) {
            for (String key : new String[] {"uid", "username", "displayname", "bduss", "portrait", "social"}) {
                editor.remove(prefix + key);
            }
        } else {
            editor.putString(prefix + "uid", account.uid);
            editor.putString(prefix + "username", account.username);
            editor.putString(prefix + "displayname", account.displayname);
            editor.putString(prefix + "bduss", account.bduss);
            editor.putString(prefix + "portrait", account.portrait);
            editor.putInt(prefix + "social", account.socialType != null ? account.socialType.getType() : -1);
        }
        editor.commit();
    }
}
