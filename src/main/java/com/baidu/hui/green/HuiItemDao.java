/*
 * Maps HuiItem objects to rows of the HUI_ITEM SQLite table for the greenDAO framework, with
 * RANK_INDEX as the autoincrement primary key. Column order is fixed in three places that must
 * agree: the ordinals in Properties, the CREATE TABLE statement, and the cursor offsets in both
 * readEntity methods; bindValues uses the same order shifted by one because statement parameters
 * count from 1. On insert, AbstractDao binds values through bindValues, executes the statement,
 * and passes the new row id to updateKeyAfterInsert, which stores it in the entity. Primitive
 * fields map to NOT NULL columns, while strings and boxed fields may be NULL and are left unbound
 * when null.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The Long key type matches HuiItem.rankIndex.
 */
public class HuiItemDao extends AbstractDao<HuiItem, Long> {

    public static final String TABLENAME = "HUI_ITEM";

    /**
     * Describes each column for query building: ordinal, Java type, entity field name, whether it
     * is the primary key, and column name. Each ordinal must equal the column's position in the
     * table and in readEntity.
     */
    public static class Properties {
        /**
         * The only property flagged as the primary key; its column is declared INTEGER PRIMARY KEY
         * AUTOINCREMENT.
         */
        public final static Property RankIndex =
                new Property(0, Long.class, "rankIndex", true, "RANK_INDEX");
        /**
         * Indexed by IDX_HUI_ITEM_ID but not unique, so several rows may share one ID value.
         */
        public final static Property Id =
                new Property(1, long.class, "id", false, "ID");
        public final static Property Title =
                new Property(2, String.class, "title", false, "TITLE");
        public final static Property Price =
                new Property(3, String.class, "price", false, "PRICE");
        public final static Property UpdateTime =
                new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property PublishTime =
                new Property(5, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property RevealerName =
                new Property(6, String.class, "revealerName", false, "REVEALER_NAME");
        public final static Property CategoryId =
                new Property(7, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName =
                new Property(8, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property MerchantId =
                new Property(9, long.class, "merchantId", false, "MERCHANT_ID");
        public final static Property MerchantName =
                new Property(10, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static Property ItemType =
                new Property(11, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property Url =
                new Property(12, String.class, "url", false, "URL");
        public final static Property LikeNum =
                new Property(13, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property UnlikeNum =
                new Property(14, int.class, "unlikeNum", false, "UNLIKE_NUM");
        public final static Property FavorNum =
                new Property(15, int.class, "favorNum", false, "FAVOR_NUM");
        public final static Property CommentNum =
                new Property(16, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property LikeStatus =
                new Property(17, int.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property FavorStatus =
                new Property(18, int.class, "favorStatus", false, "FAVOR_STATUS");
        public final static Property FavorTime =
                new Property(19, long.class, "favorTime", false, "FAVOR_TIME");
        public final static Property Rank =
                new Property(20, int.class, "rank", false, "RANK");
        public final static Property StamperStatus =
                new Property(21, int.class, "stamperStatus", false, "STAMPER_STATUS");
        /**
         * Declared Boolean but stored in an INTEGER column holding 1 or 0.
         */
        public final static Property AppPriceOnly =
                new Property(22, Boolean.class, "appPriceOnly", false, "APP_PRICE_ONLY");
        public final static Property PriceHighlight =
                new Property(23, String.class, "priceHighlight", false, "PRICE_HIGHLIGHT");
        public final static Property PriceHighlightId =
                new Property(24, int.class, "priceHighlightId", false, "PRICE_HIGHLIGHT_ID");
        public final static Property HotDegree =
                new Property(25, int.class, "hotDegree", false, "HOT_DEGREE");
        public final static Property FormattedRecommendReason =
                new Property(26, String.class, "formattedRecommendReason", false, "FORMATTED_RECOMMEND_REASON");
    }

    public HuiItemDao(DaoConfig config) {
        super(config);
    }
    
    public HuiItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for the index, so with ifNotExists true both statements do
        // nothing when their objects already exist, and with false either one fails if its object
        // is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL because readEntity reads them without a null check;
        // nullable TEXT columns and the APP_PRICE_ONLY INTEGER back the fields that may be null.
        db.execSQL("CREATE TABLE " + constraint + "'HUI_ITEM' (" + //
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
                "'HOT_DEGREE' INTEGER NOT NULL ," + // 25: hotDegree
                "'FORMATTED_RECOMMEND_REASON' TEXT);"); // 26: formattedRecommendReason
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_HUI_ITEM_ID" +  " ON HUI_ITEM" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table in SQLite also removes IDX_HUI_ITEM_ID; with ifExists false a missing
        // table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HUI_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HuiItem entity) {
        // Clears earlier bindings so that a null field below, which is left unbound, reaches
        // SQLite as NULL rather than as a value left over from a previous entity when the
        // statement is reused.
        stmt.clearBindings();
 
        Long rankIndex = entity.getRankIndex();
        // A null key stays unbound, which inserts NULL into the autoincrement key column so SQLite
        // picks the next row id; a set key is written as given.
        if (rankIndex != null) {
            stmt.bindLong(1, rankIndex);
        }
        // Parameter indexes are the property ordinal plus one: id has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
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
        // int values are widened to long, since SQLiteStatement binds integers only as long.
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
            // Encodes true as 1 and false as 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(23, appPriceOnly ? 1L: 0L);
        }
 
        String priceHighlight = entity.getPriceHighlight();
        if (priceHighlight != null) {
            stmt.bindString(24, priceHighlight);
        }
        stmt.bindLong(25, entity.getPriceHighlightId());
        stmt.bindLong(26, entity.getHotDegree());
 
        String formattedRecommendReason = entity.getFormattedRecommendReason();
        if (formattedRecommendReason != null) {
            // Ordinal 26 binds at 27, the last parameter.
            stmt.bindString(27, formattedRecommendReason);
        }
    }

    /**
     * Receives the row id SQLite assigned to the inserted row and copies it into rankIndex so the
     * entity carries its key; the same value is returned to AbstractDao as the entity's key.
     */
    @Override
    protected Long updateKeyAfterInsert(HuiItem entity, long rowId) {
        entity.setRankIndex(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted, whose rankIndex is
     * still null.
     */
    @Override
    public Long getKey(HuiItem entity) {
        if (entity != null) {
            return entity.getRankIndex();
        } else {
            return null;
        }
    }

    /**
     * Reports that entities of this type may be changed after loading; HuiItem exposes a setter
     * for every mapped column.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads one row starting at column offset, so the same mapping works when HUI_ITEM columns do
     * not start at column 0 of the cursor; with offset 0, rankIndex comes from column 0 and
     * formattedRecommendReason from column 26. Nullable columns are tested with isNull first so a
     * NULL becomes Java null instead of a default such as 0.
     */
    @Override
    public HuiItem readEntity(Cursor cursor, int offset) {
        // getShort on the APP_PRICE_ONLY column yields true for any nonzero stored value, not only
        // 1.
        HuiItem entity = new HuiItem( //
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
            cursor.getInt(offset + 25), // hotDegree
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // formattedRecommendReason
        );
        return entity;
    }
     
    /**
     * Overwrites every mapped field of an existing instance from the row instead of allocating a
     * new one; the image fields are not touched, so they keep whatever the instance held.
     */
    @Override
    public void readEntity(Cursor cursor, HuiItem entity, int offset) {
        // A NULL key column sets rankIndex to null rather than keeping the old key.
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
        // Same decoding as the constructor path: NULL stays null and nonzero becomes true.
        entity.setAppPriceOnly(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setPriceHighlight(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPriceHighlightId(cursor.getInt(offset + 24));
        entity.setHotDegree(cursor.getInt(offset + 25));
        entity.setFormattedRecommendReason(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /**
     * Reads only the key column at offset, returning null when it is NULL, so keys can be taken
     * from a cursor without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
