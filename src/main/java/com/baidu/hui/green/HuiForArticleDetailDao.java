/*
 * Maps HuiForArticleDetail to the five-column HUI_FOR_ARTICLE_DETAIL table. Properties fixes each
 * column's ordinal, and createTable and dropTable issue the DDL. bindValues fills the statement
 * the base class prepares, and the readEntity pair and readKey read rows back. These members and
 * the entity constructor must all keep the same column order, and only title may be NULL.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table HUI_FOR_ARTICLE_DETAIL, keyed by the article id.
 */
public class HuiForArticleDetailDao extends AbstractDao<HuiForArticleDetail, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which build their SQL from
     * literals rather than from this constant.
     */
    public static final String TABLENAME = "HUI_FOR_ARTICLE_DETAIL";

    /**
     * Properties of entity HuiForArticleDetail.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ItemType = new Property(2, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property PublishTime = new Property(3, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public HuiForArticleDetailDao(DaoConfig config) {
        super(config);
    }

    public HuiForArticleDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS an existing table keeps its old layout; nothing here adds columns to
        // it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HUI_FOR_ARTICLE_DETAIL' (" + //
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'ITEM_TYPE' INTEGER NOT NULL ," + // 2: itemType
                "'PUBLISH_TIME' INTEGER NOT NULL ," + // 3: publishTime
                "'UPDATE_TIME' INTEGER NOT NULL );"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HUI_FOR_ARTICLE_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HuiForArticleDetail entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
        // Indexes are ordinals plus one: id at 1, title at 2, itemType at 3, publishTime at 4 and
        // updateTime at 5.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        // A null title stays unbound after clearBindings and is stored as NULL; the three
        // primitives after it are always bound, as 0 when unset.
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getItemType());
        stmt.bindLong(4, entity.getPublishTime());
        stmt.bindLong(5, entity.getUpdateTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, and ID is NOT NULL, so no isNull check is
        // needed.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HuiForArticleDetail readEntity(Cursor cursor, int offset) {
        // Reads five columns from offset on; for example, with offset 3, updateTime comes from
        // column 7. imageUrls is left null.
        HuiForArticleDetail entity = new HuiForArticleDetail( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getInt(offset + 2), // itemType
            cursor.getLong(offset + 3), // publishTime
            cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HuiForArticleDetail entity, int offset) {
        // Overwrites all five column fields of an existing object in place; imageUrls keeps its
        // earlier value.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemType(cursor.getInt(offset + 2));
        entity.setPublishTime(cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HuiForArticleDetail entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        // The rowid is also returned as the new key for the base class.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HuiForArticleDetail entity) {
        // Never null for a non-null entity: an unsaved one reports key 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows update() on this entity type, with the row matched by ID.
        return true;
    }
    
}
