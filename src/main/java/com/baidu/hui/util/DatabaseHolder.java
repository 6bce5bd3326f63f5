/*
 * Opens the database through its own AppDatabaseHelper and session, separate from
 * AppDatabaseHelper.getSession, and keeps that session's ApiCacheDao in a static field that each
 * initDao call replaces.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.hui.green.ApiCacheDao;
import com.baidu.hui.green.DaoMaster;
import com.baidu.hui.green.DaoSession;

/**
 * 数据库Dao初始化
 * 
 */
public class DatabaseHolder {
    
    private static ApiCacheDao apiCacheDao;
    
    public static void initDao(Context context) {
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        apiCacheDao = daoSession.getApiCacheDao();
    }
}
