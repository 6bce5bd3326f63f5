/*
 * Sets up the greenDAO schema of 24 tables and opens sessions on it. The static createAllTables
 * and dropAllTables call each DAO's own createTable and dropTable, and the OpenHelper classes hook
 * them into Android's SQLiteOpenHelper lifecycle. The constructor registers each DAO class so that
 * newSession can pass the collected configs to a DaoSession. A table added to the schema has to
 * appear in all three lists (create, drop and register), or it is never made, is left behind on
 * recreate, or has no config in the map the session receives. The order of use is fixed: the
 * helper opens the database, a DaoMaster is built on that open SQLiteDatabase, and sessions come
 * last.
 */
package com.baidu.hui.green;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs and their tables. DaoSession clones the config
 * of every DAO registered here, so each DAO the session lists must be registered.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * AppDatabaseHelper.onUpgrade handles the older versions 1 to 6.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE and the calls share no state, so their order does not
        // matter; one that throws stops the rest and leaves the earlier tables in place.
        ListImageUrlDao.createTable(db, ifNotExists);
        DetailImageUrlDao.createTable(db, ifNotExists);
        DiscoverItemDao.createTable(db, ifNotExists);
        PromotionItemDao.createTable(db, ifNotExists);
        DiscoverDetailDao.createTable(db, ifNotExists);
        HuiItemDao.createTable(db, ifNotExists);
        HuiDetailDao.createTable(db, ifNotExists);
        HuiForArticleDetailDao.createTable(db, ifNotExists);
        MainCommentDao.createTable(db, ifNotExists);
        SubCommentDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        MerchantDao.createTable(db, ifNotExists);
        StartInterfaceDao.createTable(db, ifNotExists);
        MessageItemDao.createTable(db, ifNotExists);
        AnnouncementItemDao.createTable(db, ifNotExists);
        SNSCountDao.createTable(db, ifNotExists);
        HotCommentDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        CollectHuiItemDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        IdListDao.createTable(db, ifNotExists);
        CollectIdListDao.createTable(db, ifNotExists);
        SearchIdListDao.createTable(db, ifNotExists);
        ApiCacheDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Must list the same DAOs as createAllTables: DevOpenHelper drops with this and then
        // recreates with that, so a DAO left out here would meet its existing table on recreate
        // and fail there.
        ListImageUrlDao.dropTable(db, ifExists);
        DetailImageUrlDao.dropTable(db, ifExists);
        DiscoverItemDao.dropTable(db, ifExists);
        PromotionItemDao.dropTable(db, ifExists);
        DiscoverDetailDao.dropTable(db, ifExists);
        HuiItemDao.dropTable(db, ifExists);
        HuiDetailDao.dropTable(db, ifExists);
        HuiForArticleDetailDao.dropTable(db, ifExists);
        MainCommentDao.dropTable(db, ifExists);
        SubCommentDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        MerchantDao.dropTable(db, ifExists);
        StartInterfaceDao.dropTable(db, ifExists);
        MessageItemDao.dropTable(db, ifExists);
        AnnouncementItemDao.dropTable(db, ifExists);
        SNSCountDao.dropTable(db, ifExists);
        HotCommentDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        CollectHuiItemDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        IdListDao.dropTable(db, ifExists);
        CollectIdListDao.dropTable(db, ifExists);
        SearchIdListDao.dropTable(db, ifExists);
        ApiCacheDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it supplies only onCreate; each subclass must decide what onUpgrade does
     * with the data of an older schema version.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Handing SCHEMA_VERSION to SQLiteOpenHelper makes Android call onCreate for a
            // database with no version yet and onUpgrade when the stored version is lower; for
            // example, a file at version 6 opened here goes through onUpgrade(db, 6, 7).
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate runs only on an empty database, and CREATE
            // TABLE without IF NOT EXISTS fails if the table is already there.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true tolerates tables the old version never had, so the drop runs through all 24
            // even when some are absent.
            dropAllTables(db, true);
            // Recreates every table at SCHEMA_VERSION, so rows stored before the upgrade are gone
            // after this.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // AbstractDaoMaster keeps db and the version; db is the field that newSession later passes
        // on.
        super(db, SCHEMA_VERSION);
        // Each registration adds one DaoConfig, keyed by DAO class, to daoConfigMap; this has to
        // happen in the constructor, before any newSession call reads the map.
        registerDaoClass(ListImageUrlDao.class);
        registerDaoClass(DetailImageUrlDao.class);
        registerDaoClass(DiscoverItemDao.class);
        registerDaoClass(PromotionItemDao.class);
        registerDaoClass(DiscoverDetailDao.class);
        registerDaoClass(HuiItemDao.class);
        registerDaoClass(HuiDetailDao.class);
        registerDaoClass(HuiForArticleDetailDao.class);
        registerDaoClass(MainCommentDao.class);
        registerDaoClass(SubCommentDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(MerchantDao.class);
        registerDaoClass(StartInterfaceDao.class);
        registerDaoClass(MessageItemDao.class);
        registerDaoClass(AnnouncementItemDao.class);
        registerDaoClass(SNSCountDao.class);
        registerDaoClass(HotCommentDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(CollectHuiItemDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(IdListDao.class);
        registerDaoClass(CollectIdListDao.class);
        registerDaoClass(SearchIdListDao.class);
        registerDaoClass(ApiCacheDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope means that within one session, loading the same key returns the same
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope; for example, IdentityScopeType.None makes every
        // load build a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
