/*
 * Stores Merchant objects in SQLite through greenDAO's AbstractDao, with a generated Long key.
 * createTable and dropTable manage the schema, bindValues fills statement parameters from an
 * object, and readKey and readEntity map a cursor row back into an object. All of them follow the
 * same five-column order from Properties. An object inserted with a null id receives its rowid
 * through updateKeyAfterInsert.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MERCHANT. The key is a row number assigned on insert, so loadAll returns the
 * rows in the order they were saved.
 */
public class MerchantDao extends AbstractDao<Merchant, Long> {

    /**
     * Repeated as a literal in createTable and dropTable; all three must change together.
     */
    public static final String TABLENAME = "MERCHANT";

    /**
     * Properties of entity Merchant.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MerchantId = new Property(1, long.class, "merchantId", false, "MERCHANT_ID");
        public final static Property MerchantName = new Property(2, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
        /**
         * The column name INDEX is an SQL keyword; createTable quotes every column name, which
         * lets it stand as a column.
         */
        public final static Property Index = new Property(4, int.class, "index", false, "INDEX");
    }

    public MerchantDao(DaoConfig config) {
        super(config);
    }

    public MerchantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS 'MERCHANT' (...), which
        // does nothing when the table exists; with false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MERCHANT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'MERCHANT_ID' INTEGER NOT NULL ," + // 1: merchantId
                "'MERCHANT_NAME' TEXT," + // 2: merchantName
                "'LOGO' TEXT," + // 3: logo
                "'INDEX' INTEGER NOT NULL );"); // 4: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE 'MERCHANT', which fails if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MERCHANT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Merchant entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so the insert stores NULL and SQLite assigns the next
        // AUTOINCREMENT rowid; an id that is set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMerchantId());
 
        String merchantName = entity.getMerchantName();
        if (merchantName != null) {
            stmt.bindString(3, merchantName);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }
        // index is always bound, so a Merchant whose index was never set stores 0 in INDEX.
        stmt.bindLong(5, entity.getIndex());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Merchant readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns turn SQL NULL into null, while merchantId and index are NOT NULL
        // and read directly. With offset 2, for example, id comes from column 2 and index from
        // column 6.
        Merchant entity = new Merchant( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // merchantId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // merchantName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logo
            cursor.getInt(offset + 4) // index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Merchant entity, int offset) {
        // Overwrites all five fields of an existing object in place, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMerchantId(cursor.getLong(offset + 1));
        entity.setMerchantName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIndex(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Merchant entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Merchant entity) {
        // Returns null for a null entity and for a Merchant that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
