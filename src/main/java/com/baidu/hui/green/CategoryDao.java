/*
 * Maps Category objects to and from CATEGORY rows for greenDAO's AbstractDao. AbstractDao calls
 * bindValues to fill statements, readKey and the readEntity methods to rebuild objects, and
 * updateKeyAfterInsert to record each new key. Column positions 0 to 4 are shared by createTable,
 * Properties, bindValues and both readEntity methods, so they must change together.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CATEGORY. The key is a row number assigned on insert, so loadAll returns the
 * rows in the order they were saved.
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property LogoUrl = new Property(3, String.class, "logoUrl", false, "LOGO_URL");
        /**
         * The column name INDEX is also an SQL keyword, and createTable writes it quoted.
         */
        public final static Property Index = new Property(4, int.class, "index", false, "INDEX");
    }

    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, calling this on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATEGORY_ID has no UNIQUE constraint. Saving the same category twice stores two rows
        // with different _id keys.
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CATEGORY_ID' INTEGER NOT NULL ," + // 1: categoryId
                "'CATEGORY_NAME' TEXT," + // 2: categoryName
                "'LOGO_URL' TEXT," + // 3: logoUrl
                "'INDEX' INTEGER NOT NULL );"); // 4: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // categoryId is a primitive and is always bound, as 0 when never set.
        stmt.bindLong(2, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(3, categoryName);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(4, logoUrl);
        }
        // index is also always bound. Bind index 5 pairs with cursor offset 4 in readEntity.
        stmt.bindLong(5, entity.getIndex());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // The text columns go through isNull. CATEGORY_ID and INDEX are NOT NULL and are read
        // directly, with getInt for the int index.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logoUrl
            cursor.getInt(offset + 4) // index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getLong(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIndex(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        // For example, an insert at rowid 3 sets id to 3 and returns 3.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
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
        // Returning true lets AbstractDao run updates on Category objects.
        return true;
    }
    
}
