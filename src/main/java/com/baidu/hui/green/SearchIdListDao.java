/*
 * Stores SearchIdList objects in SEARCH_ID_LIST through greenDAO's AbstractDao, keeping the same
 * fixed column order across createTable, bindValues and the readers. Unlike the id, SEARCH_LIST
 * maps to a primitive, so it is always bound and is read without a null check. When an entity with
 * a null id is inserted, SQLite assigns the key and updateKeyAfterInsert then copies it into the
 * object.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SEARCH_ID_LIST.
 */
public class SearchIdListDao extends AbstractDao<SearchIdList, Long> {

    public static final String TABLENAME = "SEARCH_ID_LIST";

    /**
     * Properties of entity SearchIdList.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchList = new Property(1, long.class, "searchList", false, "SEARCH_LIST");
    }

    public SearchIdListDao(DaoConfig config) {
        super(config);
    }

    public SearchIdListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEARCH_LIST is declared NOT NULL because bindValues always supplies a value for it.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_ID_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SEARCH_LIST' INTEGER NOT NULL );"); // 1: searchList
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_ID_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchIdList entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        // The id is bound only when set; a null id lets AUTOINCREMENT choose a value larger than
        // any used before in this table.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // There is no null case here: getSearchList returns a primitive long, so index 2 always
        // gets a value, which is 0 for an object never given one.
        stmt.bindLong(2, entity.getSearchList());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchIdList readEntity(Cursor cursor, int offset) {
        SearchIdList entity = new SearchIdList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1) // searchList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchIdList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Mirrors the constructor path above; the value at offset + 1 is read with no null check
        // because the column is NOT NULL.
        entity.setSearchList(cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SearchIdList entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchIdList entity) {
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
