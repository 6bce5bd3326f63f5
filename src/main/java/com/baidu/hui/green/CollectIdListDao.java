/*
 * Maps CollectIdList objects to the two-column COLLECT_ID_LIST table for greenDAO's AbstractDao.
 * The key is the _id column, an auto-incremented nullable Long. bindValues leaves it NULL when
 * unset, SQLite assigns it, and updateKeyAfterInsert copies the new row id back into the entity.
 * Ordinal 0 is _id and ordinal 1 is COLLECT_LIST across Properties, createTable, the bind slots
 * (ordinal plus one) and the cursor offsets.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CollectIdListDao extends AbstractDao<CollectIdList, Long> {

    public static final String TABLENAME = "COLLECT_ID_LIST";

    /** Properties of entity CollectIdList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CollectList = new Property(1, Long.TYPE, "collectList", false, "COLLECT_LIST");
    }

    public CollectIdListDao(DaoConfig config) {
        super(config);
    }
    
    public CollectIdListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COLLECT_ID_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'COLLECT_LIST' INTEGER NOT NULL );"); // 1: collectList
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLLECT_ID_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CollectIdList entity) {
        // Clears values from the previous entity so a null id leaves slot 1 NULL instead of a
        // stale key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // collectList is a primitive long for a NOT NULL column, so it always binds, as 0 if never
        // set.
        stmt.bindLong(2, entity.getCollectList());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CollectIdList entity) {
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public CollectIdList readEntity(Cursor cursor, int offset) {
        // offset marks where this table's columns start in the cursor, so _id is read at offset
        // and COLLECT_LIST at offset + 1.
        CollectIdList entity = new CollectIdList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1) // collectList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectIdList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCollectList(cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CollectIdList entity, long rowId) {
        // After an insert with id null, the assigned row id (for example 7) becomes the entity's
        // id, so getKey returns 7 from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
