/*
 * Opens the app's SQLite database through a greenDAO dev helper, hands out one process-wide
 * DaoSession, and migrates the schema when the database version rises. getSession builds the
 * helper and session on its first call and returns the same session afterwards. onUpgrade walks a
 * fall-through switch on the old version and calls the private table steps in order. It then
 * creates any tables still missing and clears the app's shared preferences. The HUI_ITEM step
 * keeps its rows by copying them into a rebuilt table, while the discover and promotion steps drop
 * their tables and create them empty.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.hui.green.AnnouncementItemDao;
import com.baidu.hui.green.ApiCacheDao;
import com.baidu.hui.green.DaoMaster;
import com.baidu.hui.green.DaoSession;
import com.baidu.hui.green.DiscoverDetailDao;
import com.baidu.hui.green.DiscoverItemDao;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.HuiItemDao;
import com.baidu.hui.green.PromotionItemDao;

/**
 * app db helper
 */
public class AppDatabaseHelper extends DaoMaster.DevOpenHelper {

    private Context context;
    /**
     * Name the old HUI_ITEM table is renamed to during migration; the copy reads from it and it is
     * dropped afterwards.
     */
    private String tempTableName = "BH89757TFF12138";

    /**
     * Once set, it is shared by every caller of getSession and never reset in this class.
     */
    private static DaoSession daoSession;

    public AppDatabaseHelper(Context context) {
        // Opens the database file named baiduhui-db with the default cursor factory (null).
        super(context, "baiduhui-db", null);
        this.context = context;
    }

    /**
     * Only the first call's context builds the helper; later contexts are ignored because the
     * cached session is returned.
     */
    public static DaoSession getSession(Context context) {
        if (daoSession == null) {
            AppDatabaseHelper helper = new AppDatabaseHelper(context);
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * Replaces the parent's upgrade handling without calling super, so only the steps below run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases fall through on purpose. From version 1 every step runs in order, 2 skips the
        // HUI_ITEM copy, and 4 and 6 only rebuild the discover tables. Version 5 and any other
        // version get no step of their own.
        switch (oldVersion) {
            case 1:
                migrateHuiItemTable(db);
            case 2:
                recreateDiscoverAndApiCache(db);
            case 3:
                recreatePromotionTable(db);
            case 4:
            case 6:
                recreateDiscoverTables(db);
                break;
            default:
                break;
        }
        // Runs on every upgrade, including versions with no schema step: tables missing from the
        // old version are created, and the preferences are reset.
        DaoMaster.createAllTables(db, true);
        clearPreferences();
    }

    private void clearPreferences() {
        // apply clears the in-memory preferences at once and writes the change to disk
        // asynchronously.
        context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Drops both discover tables, then creates them empty; passing true lets the drop pass over a
     * table that is absent.
     */
    private void recreateDiscoverTables(SQLiteDatabase db) {
        DiscoverDetailDao.dropTable(db, true);
        DiscoverItemDao.dropTable(db, true);
        DiscoverDetailDao.createTable(db, true);
        DiscoverItemDao.createTable(db, true);
    }

    private void recreatePromotionTable(SQLiteDatabase db) {
        PromotionItemDao.dropTable(db, true);
        PromotionItemDao.createTable(db, true);
    }

    /**
     * Like recreateDiscoverTables, but also creates the API cache table if it does not exist yet;
     * an existing cache table is kept with its rows.
     */
    private void recreateDiscoverAndApiCache(SQLiteDatabase db) {
        DiscoverItemDao.dropTable(db, true);
        DiscoverDetailDao.dropTable(db, true);
        DiscoverItemDao.createTable(db, true);
        DiscoverDetailDao.createTable(db, true);
        ApiCacheDao.createTable(db, true);
    }

    /**
     * Keeps HUI_ITEM rows across the schema change: the old table is renamed aside, a fresh table
     * is created, and each old row is read by column position and inserted through the new DAO.
     */
    private void migrateHuiItemTable(SQLiteDatabase db) {
        db.execSQL("alter table HUI_ITEM rename to " + tempTableName);
        HuiItemDao.createTable(db, true);
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        HuiItemDao hidao = daoSession.getHuiItemDao();
        // Columns are read by index, so the old table's columns 0 to 25 must be in the order the
        // HuiItem constructor expects.
        Cursor cursor = db.rawQuery("select * from " + tempTableName, null);
        while (cursor.moveToNext()) {
            // Nullable columns are checked with isNull and map to null; column 22 becomes a
            // Boolean that is true when its stored number is non-zero. The last constructor
            // argument is not read from the cursor, and each copied row gets an empty string
            // there.
            HuiItem item = new HuiItem(
                    cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3), cursor.getLong(4),
                    cursor.getLong(5), cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.getLong(7), cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.getLong(9), cursor.isNull(10) ? null : cursor.getString(10),
                    cursor.getInt(11), cursor.isNull(12) ? null : cursor.getString(12), cursor.getInt(13),
                    cursor.getInt(14),
                    cursor.getInt(15), cursor.getInt(16),
                    cursor.getInt(17), cursor.getInt(18), cursor.getLong(19), cursor.getInt(20),
                    cursor.getInt(21),
                    cursor.isNull(22) ? null : Boolean.valueOf(cursor.getShort(22) != 0),
                    cursor.isNull(23) ? null : cursor.getString(23), cursor.getInt(24),
                    cursor.getInt(25),
                    "");
            hidao.insert(item);
        }
        // The cursor is closed before the table it reads from is dropped.
        cursor.close();
        db.execSQL("drop table if exists " + tempTableName);
        // The announcement table is recreated empty rather than migrated.
        AnnouncementItemDao.dropTable(db, true);
        AnnouncementItemDao.createTable(db, true);
    }
}
