/*
 * Maps CollectHuiItem objects to rows of the COLLECT_HUI_ITEM SQLite table through greenDAO's
 * AbstractDao, which calls these overrides during inserts, updates, loads and key lookups. The
 * Properties ordinals, the column order in createTable, the 1-based bind slots in bindValues and
 * the cursor offsets in both readEntity methods all follow one column order. A column that is
 * added or moved must therefore change in every one of these places together. The row key is the
 * auto-incremented RANK_INDEX, not ID. An entity inserted with a null rankIndex gets its key from
 * SQLite, and updateKeyAfterInsert writes that key back into the entity.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CollectHuiItemDao extends AbstractDao<CollectHuiItem, Long> {

    /**
     * Matches the table name spelled out in createTable, dropTable and the index statement; those
     * build their SQL from literals rather than from this constant, so renaming the table means
     * editing each of them.
     */
    public static final String TABLENAME = "COLLECT_HUI_ITEM";

    /** Properties of entity CollectHuiItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * RankIndex is the only property marked as primary key (fourth argument true); it is a
         * nullable Long so a new entity can leave it unset until insert assigns it.
         */
        public final static Property RankIndex = new Property(0, Long.class, "rankIndex", true, "RANK_INDEX");
        /**
         * Id is a primitive long in a NOT NULL column and is separate from the row key; the table
         * only indexes it without a unique constraint, so the same id may appear in several rows.
         */
        public final static Property Id = new Property(1, Long.TYPE, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property UpdateTime = new Property(4, Long.TYPE, "updateTime", false, "UPDATE_TIME");
        public final static Property PublishTime = new Property(5, Long.TYPE, "publishTime", false, "PUBLISH_TIME");
        public final static Property RevealerName = new Property(6, String.class, "revealerName", false, "REVEALER_NAME");
        public final static Property CategoryId = new Property(7, Long.TYPE, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(8, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property MerchantId = new Property(9, Long.TYPE, "merchantId", false, "MERCHANT_ID");
        public final static Property MerchantName = new Property(10, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static Property ItemType = new Property(11, Integer.TYPE, "itemType", false, "ITEM_TYPE");
        public final static Property Url = new Property(12, String.class, "url", false, "URL");
        public final static Property LikeNum = new Property(13, Integer.TYPE, "likeNum", false, "LIKE_NUM");
        public final static Property UnlikeNum = new Property(14, Integer.TYPE, "unlikeNum", false, "UNLIKE_NUM");
        public final static Property FavorNum = new Property(15, Integer.TYPE, "favorNum", false, "FAVOR_NUM");
        public final static Property CommentNum = new Property(16, Integer.TYPE, "commentNum", false, "COMMENT_NUM");
        public final static Property LikeStatus = new Property(17, Integer.TYPE, "likeStatus", false, "LIKE_STATUS");
        public final static Property FavorStatus = new Property(18, Integer.TYPE, "favorStatus", false, "FAVOR_STATUS");
        public final static Property FavorTime = new Property(19, Long.TYPE, "favorTime", false, "FAVOR_TIME");
        public final static Property Rank = new Property(20, Integer.TYPE, "rank", false, "RANK");
        public final static Property StamperStatus = new Property(21, Integer.TYPE, "stamperStatus", false, "STAMPER_STATUS");
        /**
         * AppPriceOnly is the one Boolean property; it is nullable and kept in an INTEGER column
         * as 1 or 0.
         */
        public final static Property AppPriceOnly = new Property(22, Boolean.class, "appPriceOnly", false, "APP_PRICE_ONLY");
        public final static Property PriceHighlight = new Property(23, String.class, "priceHighlight", false, "PRICE_HIGHLIGHT");
        public final static Property PriceHighlightId = new Property(24, Integer.TYPE, "priceHighlightId", false, "PRICE_HIGHLIGHT_ID");
        public final static Property HotDegree = new Property(25, Integer.TYPE, "hotDegree", false, "HOT_DEGREE");
    }

    public CollectHuiItemDao(DaoConfig config) {
        super(config);
    }
    
    public CollectHuiItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix guards both the table and the index statement, so with ifNotExists true
        // either one that already exists is skipped instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL while String, Boolean and key columns allow
        // NULL, which is what the null checks in bindValues and the isNull checks in readEntity
        // rely on; AUTOINCREMENT keeps SQLite from reusing the key of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'COLLECT_HUI_ITEM' (" + //
                "'RANK_INDEX' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rankIndex
                "'ID' INTEGER NOT NULL ," + // 1: id
                "'TITLE' TEXT," + // 2: title
                "'PRICE' TEXT," + // 3: price
                "'UPDATE_TIME' INTEGER NOT NULL ," + // 4: updateTime
                "'PUBLISH_TIME' INTEGER NOT NULL ," + // 5: publishTime
                "'REVEALER_NAME' TEXT," + // 6: revealerName
                "'CATEGORY_ID' INTEGER NOT NULL ," + // 7: categoryId
                "'CATEGORY_NAME' TEXT," + // 8: categoryName
                "'MERCHANT_ID' INTEGER NOT NULL ," + // 9: merchantId
                "'MERCHANT_NAME' TEXT," + // 10: merchantName
                "'ITEM_TYPE' INTEGER NOT NULL ," + // 11: itemType
                "'URL' TEXT," + // 12: url
                "'LIKE_NUM' INTEGER NOT NULL ," + // 13: likeNum
                "'UNLIKE_NUM' INTEGER NOT NULL ," + // 14: unlikeNum
                "'FAVOR_NUM' INTEGER NOT NULL ," + // 15: favorNum
                "'COMMENT_NUM' INTEGER NOT NULL ," + // 16: commentNum
                "'LIKE_STATUS' INTEGER NOT NULL ," + // 17: likeStatus
                "'FAVOR_STATUS' INTEGER NOT NULL ," + // 18: favorStatus
                "'FAVOR_TIME' INTEGER NOT NULL ," + // 19: favorTime
                "'RANK' INTEGER NOT NULL ," + // 20: rank
                "'STAMPER_STATUS' INTEGER NOT NULL ," + // 21: stamperStatus
                "'APP_PRICE_ONLY' INTEGER," + // 22: appPriceOnly
                "'PRICE_HIGHLIGHT' TEXT," + // 23: priceHighlight
                "'PRICE_HIGHLIGHT_ID' INTEGER NOT NULL ," + // 24: priceHighlightId
                "'HOT_DEGREE' INTEGER NOT NULL );"); // 25: hotDegree
        // Non-unique index so lookups by ID avoid a full table scan; it does not prevent duplicate
        // ID values.
        db.execSQL("CREATE INDEX " + constraint + "IDX_COLLECT_HUI_ITEM_ID " +
                "ON COLLECT_HUI_ITEM" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // In SQLite, dropping the table also removes its index IDX_COLLECT_HUI_ITEM_ID.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLLECT_HUI_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CollectHuiItem entity) {
        // Resets values left from a previously bound entity, so a null field that is skipped below
        // leaves its slot NULL rather than a stale value.
        stmt.clearBindings();
 
        Long rankIndex = entity.getRankIndex();
        // A null rankIndex leaves slot 1 NULL, which lets SQLite assign the next key on insert.
        if (rankIndex != null) {
            stmt.bindLong(1, rankIndex);
        }
        // Slots are 1-based, one more than the Property ordinal: id has ordinal 1 and binds to
        // slot 2.
        stmt.bindLong(2, entity.getId());
 
        // Nullable String fields bind only when set; otherwise the slot stays NULL after
        // clearBindings.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL.
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getPublishTime());
 
        String revealerName = entity.getRevealerName();
        if (revealerName != null) {
            stmt.bindString(7, revealerName);
        }
        stmt.bindLong(8, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(9, categoryName);
        }
        stmt.bindLong(10, entity.getMerchantId());
 
        String merchantName = entity.getMerchantName();
        if (merchantName != null) {
            stmt.bindString(11, merchantName);
        }
        // int getters widen to long for bindLong; readEntity narrows them back with getInt.
        stmt.bindLong(12, entity.getItemType());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
        stmt.bindLong(14, entity.getLikeNum());
        stmt.bindLong(15, entity.getUnlikeNum());
        stmt.bindLong(16, entity.getFavorNum());
        stmt.bindLong(17, entity.getCommentNum());
        stmt.bindLong(18, entity.getLikeStatus());
        stmt.bindLong(19, entity.getFavorStatus());
        stmt.bindLong(20, entity.getFavorTime());
        stmt.bindLong(21, entity.getRank());
        stmt.bindLong(22, entity.getStamperStatus());
 
        Boolean appPriceOnly = entity.getAppPriceOnly();
        if (appPriceOnly != null) {
            // true binds 1L, false binds 0L, and null leaves slot 23 NULL.
            stmt.bindLong(23, appPriceOnly ? 1L: 0L);
        }
 
        String priceHighlight = entity.getPriceHighlight();
        if (priceHighlight != null) {
            stmt.bindString(24, priceHighlight);
        }
        // Slots 25 and 26 carry ordinals 24 and 25, the last two columns in createTable.
        stmt.bindLong(25, entity.getPriceHighlightId());
        stmt.bindLong(26, entity.getHotDegree());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CollectHuiItem entity) {
        // Identity is rankIndex, not id: two entities with the same id but different rankIndex
        // values are distinct rows, and an entity not yet inserted yields null.
        return (entity != null) ? entity.getRankIndex() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public CollectHuiItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so ordinal k is read at
        // offset + k; with offset 0 the title is column 2. Columns read without isNull are NOT
        // NULL in the schema, while the key and appPriceOnly check isNull first so a NULL becomes
        // null rather than 0 or false.
        CollectHuiItem entity = new CollectHuiItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rankIndex
            cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.getLong(offset + 4), // updateTime
            cursor.getLong(offset + 5), // publishTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // revealerName
            cursor.getLong(offset + 7), // categoryId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // categoryName
            cursor.getLong(offset + 9), // merchantId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // merchantName
            cursor.getInt(offset + 11), // itemType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // url
            cursor.getInt(offset + 13), // likeNum
            cursor.getInt(offset + 14), // unlikeNum
            cursor.getInt(offset + 15), // favorNum
            cursor.getInt(offset + 16), // commentNum
            cursor.getInt(offset + 17), // likeStatus
            cursor.getInt(offset + 18), // favorStatus
            cursor.getLong(offset + 19), // favorTime
            cursor.getInt(offset + 20), // rank
            cursor.getInt(offset + 21), // stamperStatus
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // appPriceOnly
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // priceHighlight
            cursor.getInt(offset + 24), // priceHighlightId
            cursor.getInt(offset + 25) // hotDegree
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectHuiItem entity, int offset) {
        // Fills an existing entity instead of allocating one; it must read the same offsets as the
        // constructor-based readEntity above, or the two will load different values.
        entity.setRankIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setPublishTime(cursor.getLong(offset + 5));
        entity.setRevealerName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategoryId(cursor.getLong(offset + 7));
        entity.setCategoryName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMerchantId(cursor.getLong(offset + 9));
        entity.setMerchantName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemType(cursor.getInt(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLikeNum(cursor.getInt(offset + 13));
        entity.setUnlikeNum(cursor.getInt(offset + 14));
        entity.setFavorNum(cursor.getInt(offset + 15));
        entity.setCommentNum(cursor.getInt(offset + 16));
        entity.setLikeStatus(cursor.getInt(offset + 17));
        entity.setFavorStatus(cursor.getInt(offset + 18));
        entity.setFavorTime(cursor.getLong(offset + 19));
        entity.setRank(cursor.getInt(offset + 20));
        entity.setStamperStatus(cursor.getInt(offset + 21));
        // A stored 1 gives true, 0 gives false, and NULL restores null.
        entity.setAppPriceOnly(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setPriceHighlight(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPriceHighlightId(cursor.getInt(offset + 24));
        entity.setHotDegree(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CollectHuiItem entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid is the key itself, so an entity
        // inserted with rankIndex null that landed in row 42 now holds rankIndex 42.
        entity.setRankIndex(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
