/*
 * Maps ListImageUrl objects to rows of a SQLite table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues turns an object into insert or update parameters,
 * and readKey and the two readEntity methods turn a cursor row back into an object. The key is a
 * nullable Long, so an object saved with a null id gets a rowid from SQLite, which
 * updateKeyAfterInsert copies back into it. Properties, createTable, bindValues and readEntity all
 * share one column order, so any column change must be made in all of them at once.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table LIST_IMAGE_URL. Rows are looked up by target id and target type.
 */
public class ListImageUrlDao extends AbstractDao<ListImageUrl, Long> {

    /**
     * Repeated as a literal in createTable and dropTable; all three must change together.
     */
    public static final String TABLENAME = "LIST_IMAGE_URL";

    /**
     * Properties of entity ListImageUrl.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        /**
         * Only the key is boxed (Long.class) and marked as primary key. The other entries use
         * primitives where the column is NOT NULL and String for the nullable TEXT columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetId = new Property(1, long.class, "targetId", false, "TARGET_ID");
        public final static Property TargetType = new Property(2, int.class, "targetType", false, "TARGET_TYPE");
        public final static Property Size150 = new Property(3, String.class, "size150", false, "SIZE150");
        public final static Property Size300 = new Property(4, String.class, "size300", false, "SIZE300");
        public final static Property Size190 = new Property(5, String.class, "size190", false, "SIZE190");
        public final static Property Size96 = new Property(6, String.class, "size96", false, "SIZE96");
    }

    public ListImageUrlDao(DaoConfig config) {
        super(config);
    }

    public ListImageUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'LIST_IMAGE_URL'
        // (...), which does nothing on an existing table; with false it raises an SQLite error if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LIST_IMAGE_URL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TARGET_ID' INTEGER NOT NULL ," + // 1: targetId
                "'TARGET_TYPE' INTEGER NOT NULL ," + // 2: targetType
                "'SIZE150' TEXT," + // 3: size150
                "'SIZE300' TEXT," + // 4: size300
                "'SIZE190' TEXT," + // 5: size190
                "'SIZE96' TEXT);"); // 6: size96
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE 'LIST_IMAGE_URL', which fails when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIST_IMAGE_URL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ListImageUrl entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unsaved entity has a null id, so index 1 is left unbound and the AUTOINCREMENT key
        // picks the next rowid; an id that is set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // targetId and targetType are primitives stored in NOT NULL columns, so they are always
        // bound; targetType widens from int to long for bindLong.
        stmt.bindLong(2, entity.getTargetId());
        stmt.bindLong(3, entity.getTargetType());
 
        // Each size column is nullable TEXT, bound only when non-null at its ordinal plus one:
        // size150 (ordinal 3) at index 4, through size96 (ordinal 6) at index 7.
        String size150 = entity.getSize150();
        if (size150 != null) {
            stmt.bindString(4, size150);
        }
 
        String size300 = entity.getSize300();
        if (size300 != null) {
            stmt.bindString(5, size300);
        }
 
        String size190 = entity.getSize190();
        if (size190 != null) {
            stmt.bindString(6, size190);
        }
 
        String size96 = entity.getSize96();
        if (size96 != null) {
            stmt.bindString(7, size96);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns start in the cursor row; a NULL key
        // comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ListImageUrl readEntity(Cursor cursor, int offset) {
        // Only nullable columns are checked with isNull, which turns SQL NULL into Java null; NOT
        // NULL columns are read directly. With offset 3, for example, id comes from column 3 and
        // size96 from column 9.
        ListImageUrl entity = new ListImageUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // targetId
            cursor.getInt(offset + 2), // targetType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // size150
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // size300
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // size190
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // size96
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListImageUrl entity, int offset) {
        // Refreshes an existing object in place, using the same column layout as the other
        // readEntity, and overwrites every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.getLong(offset + 1));
        entity.setTargetType(cursor.getInt(offset + 2));
        entity.setSize150(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize300(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize190(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize96(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ListImageUrl entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ListImageUrl entity) {
        // Returns null both for a null entity and for one not yet inserted, since that entity's id
        // is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity object is mutable, so it may write the
        // generated key back into it after an insert.
        return true;
    }
    
}
