/*
 * Persists StartInterface objects in the five-column START_INTERFACE table for greenDAO's
 * AbstractDao. bindValues turns each field into an SQLite parameter, and the readers turn a cursor
 * row back into fields; the column positions they use must match the CREATE statement exactly. The
 * two URL columns are nullable, while IS_SHOW and IS_BANNER hold primitives that are always
 * written. After an insert, the generated key is copied back into the object.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table START_INTERFACE. The key is assigned on insert, so banner rows and the splash
 * row never clash; IS_BANNER tells them apart.
 */
public class StartInterfaceDao extends AbstractDao<StartInterface, Long> {

    public static final String TABLENAME = "START_INTERFACE";

    /**
     * Properties of entity StartInterface.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property IsShow = new Property(3, int.class, "isShow", false, "IS_SHOW");
        public final static Property IsBanner = new Property(4, boolean.class, "isBanner", false, "IS_BANNER");
    }

    public StartInterfaceDao(DaoConfig config) {
        super(config);
    }

    public StartInterfaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the cursor offsets 0 to 4 used by both readEntity methods and
        // the bind indexes 1 to 5 in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'START_INTERFACE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'IMG_URL' TEXT," + // 1: imgUrl
                "'URL' TEXT," + // 2: url
                "'IS_SHOW' INTEGER NOT NULL ," + // 3: isShow
                "'IS_BANNER' INTEGER NOT NULL );"); // 4: isBanner
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'START_INTERFACE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StartInterface entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null imgUrl or url is skipped, so the value stays NULL in the row and reads back as
        // null, not as an empty string.
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        // The int goes through bindLong unchanged; for example, isShow 2 is stored as 2.
        stmt.bindLong(4, entity.getIsShow());
        // SQLite has no boolean type, so the flag is stored as 1L or 0L in an INTEGER column.
        stmt.bindLong(5, entity.getIsBanner() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL at the key offset gives null, the same value an entity that was never inserted
        // carries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StartInterface readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset; isBanner is decoded as getShort(offset + 4)
        // != 0, so a stored 1 gives true and a stored 0 gives false.
        StartInterface entity = new StartInterface( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.getInt(offset + 3), // isShow
            cursor.getShort(offset + 4) != 0 // isBanner
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StartInterface entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsShow(cursor.getInt(offset + 3));
        // Uses the same decoding as the constructor path, so any nonzero IS_BANNER value becomes
        // true.
        entity.setIsBanner(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StartInterface entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StartInterface entity) {
        // A null entity yields a null key instead of throwing, and an entity that was never
        // inserted also yields null.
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
