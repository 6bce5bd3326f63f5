/*
 * Maps AnnouncementItem objects to and from ANNOUNCEMENT_ITEM rows for greenDAO's AbstractDao,
 * which drives every call here. bindValues fills an insert or update statement, readKey and the
 * readEntity methods rebuild objects from a cursor, and updateKeyAfterInsert writes the new key
 * back onto the object. All of them use the same five column positions. Adding or reordering a
 * column therefore means changing createTable, Properties, bindValues, both readEntity methods and
 * the entity constructor together. createTable must run before any other call touches the table.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ANNOUNCEMENT_ITEM, keyed by RANK_INDEX; the announcement id is an indexed
 * plain column.
 */
public class AnnouncementItemDao extends AbstractDao<AnnouncementItem, Long> {

    /**
     * The SQL strings below also spell out this name, so a rename has to change them too.
     */
    public static final String TABLENAME = "ANNOUNCEMENT_ITEM";

    /**
     * Properties of entity AnnouncementItem.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and only RankIndex sets it to true.
         */
        public final static Property RankIndex = new Property(0, Long.class, "rankIndex", true, "RANK_INDEX");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property PublishTime = new Property(4, long.class, "publishTime", false, "PUBLISH_TIME");
    }

    public AnnouncementItemDao(DaoConfig config) {
        super(config);
    }

    public AnnouncementItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, both the table and its index are created only when absent, so calling
        // this again on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the key of a deleted row. ID and PUBLISH_TIME
        // are NOT NULL to match their primitive fields. The index on ID is not unique, so several
        // rows can share one announcement id.
        db.execSQL("CREATE TABLE " + constraint + "'ANNOUNCEMENT_ITEM' (" + //
                "'RANK_INDEX' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rankIndex
                "'ID' INTEGER NOT NULL ," + // 1: id
                "'TITLE' TEXT," + // 2: title
                "'URL' TEXT," + // 3: url
                "'PUBLISH_TIME' INTEGER NOT NULL );"); // 4: publishTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ANNOUNCEMENT_ITEM_ID ON ANNOUNCEMENT_ITEM" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ANNOUNCEMENT_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AnnouncementItem entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        // A null rankIndex leaves index 1 unbound, so on insert SQLite assigns the next key.
        Long rankIndex = entity.getRankIndex();
        if (rankIndex != null) {
            stmt.bindLong(1, rankIndex);
        }
        // Primitive fields are always bound. An id that was never set is written as 0.
        stmt.bindLong(2, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // Bind index 5 pairs with cursor offset 4 in readEntity, because statement binds count
        // from 1.
        stmt.bindLong(5, entity.getPublishTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every column index, so with offset 5 the key is read from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AnnouncementItem readEntity(Cursor cursor, int offset) {
        // Columns that may hold NULL are checked with isNull so their field becomes null. ID and
        // PUBLISH_TIME are NOT NULL and are read directly.
        AnnouncementItem entity = new AnnouncementItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rankIndex
            cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getLong(offset + 4) // publishTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AnnouncementItem entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor.
        entity.setRankIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPublishTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AnnouncementItem entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setRankIndex(rowId);
        // For example, an insert that gets rowid 42 sets rankIndex to 42 and returns 42.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AnnouncementItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getRankIndex();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on these objects by their key.
        return true;
    }
    
}
