/*
 * Keeps the signed-in user's profile as a single row in the greenDAO UserInfo table, with the
 * medals stored as one comma-joined string. saveUser joins the medal array into medalString before
 * saving. getUser reads the first row, splits medalString back into an array and caches the
 * result. Example: medals {"a","b"} are stored as "a,b" and come back as {"a","b"}.
 */
package com.baidu.hui.data;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.hui.green.UserInfo;
import com.baidu.hui.green.UserInfoDao;
import com.baidu.hui.util.AppDatabaseHelper;

import java.util.HashMap;
import java.util.List;

public class UserInfoManager {
    private static final String TAG = UserInfoManager.class.getSimpleName();
    private UserInfoDao dao;
    private HashMap<Integer, UserInfo> cache = new HashMap<Integer, UserInfo>();
    
    public UserInfoManager(Context ctx) {
        dao = AppDatabaseHelper.getSession(ctx).getUserInfoDao();
    }

    private List<UserInfo> loadAllUsers() {
        return dao.loadAll();
    }

    /**
     * Treats the first row as the only user. With updateProfile, only the display name and head
     * image are copied onto that row; otherwise the incoming object takes the row's id and
     * replaces the whole row.
     */
    private void saveToDb(UserInfo userInfo, boolean updateProfile) {
        List<UserInfo> list = dao.loadAll();
        if(list.size() > 0) {
            UserInfo u = list.get(0);
            if(updateProfile) {
                u.setPassportDisplayName(userInfo.getPassportDisplayName());
                u.setHeadImageUrl(userInfo.getHeadImageUrl());
                dao.update(u);
            } else {
                userInfo.setId(u.getId());
                dao.update(userInfo);
            }
        } else {
            dao.insert(userInfo);
        }
    }

    public UserInfo getUser() {
        if(!loadAllUsers().isEmpty()){
            UserInfo userInfo = loadAllUsers().get(0);
            String medal = userInfo.getMedalString();
            if(medal != null) {
                userInfo.setMedal(TextUtils.split(medal, ","));
            }
            cache.put(0, userInfo);
        }
        // When the table is empty, this returns whatever an earlier call cached, or null if
        // nothing was ever cached.
        return cache.size() > 0 ? cache.get(0) : null;
    }

    public void saveUser(UserInfo userInfo, boolean updateProfile) {
        if(userInfo.getMedal() != null && userInfo.getMedal().length > 0) {
            userInfo.setMedalString(TextUtils.join(",", userInfo.getMedal()));
        }
        saveToDb(userInfo, updateProfile);
    }
    
}
