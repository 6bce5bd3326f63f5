/*
 * Maps ApiCache objects to and from API_CACHE rows for greenDAO's AbstractDao. bindValues fills
 * statements, readKey and the readEntity methods rebuild objects from a cursor, and
 * updateKeyAfterInsert writes the new key back. Column positions 0 to 2 are shared by createTable,
 * Properties, bindValues and both readEntity methods, so they must change together. Every column
 * may hold NULL.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table API_CACHE.
 */
public class ApiCacheDao extends AbstractDao<ApiCache, Long> {

    public static final String TABLENAME = "API_CACHE";

    /**
     * Properties of entity ApiCache.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public ApiCacheDao(DaoConfig config) {
        super(config);
    }

    public ApiCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, a second call on an existing database leaves the table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // URL has neither an index nor a UNIQUE constraint. A lookup by url therefore scans the
        // table and can return several rows.
        db.execSQL("CREATE TABLE " + constraint + "'API_CACHE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'URL' TEXT," + // 1: url
                "'CONTENT' TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'API_CACHE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ApiCache entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so an insert gets its key from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        // A null content is left unbound and stored as NULL, not as an empty string.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ApiCache readEntity(Cursor cursor, int offset) {
        // Every column goes through isNull, since none is NOT NULL, so a NULL CONTENT gives
        // content null.
        ApiCache entity = new ApiCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApiCache entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ApiCache entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        // For example, rowId 7 becomes id 7 and is returned as the key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ApiCache entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on ApiCache objects.
        return true;
    }
    
}
