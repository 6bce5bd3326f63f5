/*
 * Maps IdList objects to the two-column ID_LIST table for greenDAO, keyed by an autoincrement _id
 * column. The column order in Properties, createTable, bindValues (shifted by one) and readEntity
 * must match; on insert a null id is left unbound so SQLite assigns the row id, which
 * updateKeyAfterInsert copies back into the entity.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class IdListDao extends AbstractDao<IdList, Long> {

    public static final String TABLENAME = "ID_LIST";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HuiList = new Property(1, long.class, "huiList", false, "HUI_LIST");
    }

    public IdListDao(DaoConfig config) {
        super(config);
    }
    
    public IdListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HUI_LIST is NOT NULL because it backs a primitive long, which readEntity reads without a
        // null check.
        db.execSQL("CREATE TABLE " + constraint + "'ID_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HUI_LIST' INTEGER NOT NULL );"); // 1: huiList
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ID_LIST'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, IdList entity) {
        // Clearing first keeps a null id from inheriting a key bound for an earlier entity when
        // the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound sends NULL to the autoincrement key, letting SQLite choose it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHuiList());
    }

    @Override
    protected Long updateKeyAfterInsert(IdList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IdList entity) {
        // Null for a null entity or for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public IdList readEntity(Cursor cursor, int offset) {
        IdList entity = new IdList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1) // huiList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IdList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHuiList(cursor.getLong(offset + 1));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
