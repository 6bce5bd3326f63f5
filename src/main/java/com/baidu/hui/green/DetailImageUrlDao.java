/*
 * Maps DetailImageUrl objects to rows of the DETAIL_IMAGE_URL table for greenDAO's AbstractDao,
 * keyed by the Long id in the _id column. The static methods create and drop the table, and
 * bindValues writes an entity's fields into a prepared statement. The readEntity methods build or
 * refill an entity from a cursor, and updateKeyAfterInsert writes the generated row id back. All
 * of them rely on one column order: the Property ordinals, the createTable columns, the cursor
 * offsets and the statement indexes (ordinal plus one) must stay aligned.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DETAIL_IMAGE_URL.
 */
public class DetailImageUrlDao extends AbstractDao<DetailImageUrl, Long> {

    public static final String TABLENAME = "DETAIL_IMAGE_URL";

    /**
     * Properties of entity DetailImageUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. For example, Size350 is ordinal 6, so it is
         * read at cursor offset+6 and bound at statement index 7. The last argument is the column
         * name as created in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetId = new Property(1, long.class, "targetId", false, "TARGET_ID");
        public final static Property TargetType = new Property(2, int.class, "targetType", false, "TARGET_TYPE");
        public final static Property Order = new Property(3, int.class, "order", false, "ORDER");
        public final static Property Size190 = new Property(4, String.class, "size190", false, "SIZE190");
        public final static Property Size300 = new Property(5, String.class, "size300", false, "SIZE300");
        public final static Property Size350 = new Property(6, String.class, "size350", false, "SIZE350");
        public final static Property Size700 = new Property(7, String.class, "size700", false, "SIZE700");
    };


    public DetailImageUrlDao(DaoConfig config) {
        super(config);
    }
    
    public DetailImageUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing; with false, execSQL fails if the table already exists.
        // Column names are quoted, which lets the keyword ORDER serve as a column.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DETAIL_IMAGE_URL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TARGET_ID' INTEGER NOT NULL ," + // 1: targetId
                "'TARGET_TYPE' INTEGER NOT NULL ," + // 2: targetType
                "'ORDER' INTEGER NOT NULL ," + // 3: order
                "'SIZE190' TEXT," + // 4: size190
                "'SIZE300' TEXT," + // 5: size300
                "'SIZE350' TEXT," + // 6: size350
                "'SIZE700' TEXT);"); // 7: size700
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DETAIL_IMAGE_URL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DetailImageUrl entity) {
        // The statement can be reused across entities, and null fields below are skipped rather
        // than bound. Clearing first makes a skipped field bind as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, i.e. NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
            // receives a new row id on insert.
            stmt.bindLong(1, id);
        }
        // targetId, targetType and order are primitives and always bound, matching their NOT NULL
        // columns; targetType and order widen from int to long.
        stmt.bindLong(2, entity.getTargetId());
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getOrder());
 
        String size190 = entity.getSize190();
        if (size190 != null) {
            stmt.bindString(5, size190);
        }
 
        String size300 = entity.getSize300();
        if (size300 != null) {
            stmt.bindString(6, size300);
        }
 
        String size350 = entity.getSize350();
        if (size350 != null) {
            stmt.bindString(7, size350);
        }
 
        String size700 = entity.getSize700();
        if (size700 != null) {
            stmt.bindString(8, size700);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when the row carries other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DetailImageUrl readEntity(Cursor cursor, int offset) {
        DetailImageUrl entity = new DetailImageUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // targetId
            cursor.getInt(offset + 2), // targetType
            cursor.getInt(offset + 3), // order
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // size190
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // size300
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // size350
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // size700
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DetailImageUrl entity, int offset) {
        // Refills an existing entity from the cursor using the same offsets as the constructor
        // path above; null checks apply only to the columns that may hold NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.getLong(offset + 1));
        entity.setTargetType(cursor.getInt(offset + 2));
        entity.setOrder(cursor.getInt(offset + 3));
        entity.setSize190(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize300(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize350(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSize700(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DetailImageUrl entity, long rowId) {
        // Copies the id SQLite assigned on insert into the entity, so that later updates or
        // deletes by key find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DetailImageUrl entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that DetailImageUrl objects can have their key and fields set after
        // construction, as updateKeyAfterInsert and the refilling readEntity above do.
        return true;
    }
    
}
