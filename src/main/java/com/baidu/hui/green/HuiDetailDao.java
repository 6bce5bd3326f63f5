/*
 * Maps HuiDetail to the 20-column HUI_DETAIL table for greenDAO's AbstractDao. Properties fixes
 * each column's ordinal, and createTable and dropTable issue the DDL. bindValues writes an entity
 * into the insert or update statement that the base class prepares, and the readEntity pair and
 * readKey read rows back from a cursor. All of these rely on one column order, so adding or moving
 * a column means changing Properties, the CREATE TABLE text, bindValues, both readEntity methods
 * and the HuiDetail constructor together. The key is the primitive long id, so a non-null entity
 * never yields a null key.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table HUI_DETAIL, keyed by the deal id, so update() hits the row of that id.
 */
public class HuiDetailDao extends AbstractDao<HuiDetail, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable, but those methods build their
     * SQL from literals, not from this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "HUI_DETAIL";

    /**
     * Properties of entity HuiDetail.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, matching ID INTEGER PRIMARY KEY in createTable; query
         * conditions built from these constants use the last argument as the SQL column name, so
         * it must equal the name in the CREATE TABLE text.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Price = new Property(2, String.class, "price", false, "PRICE");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property PublishTime = new Property(4, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property MerchantName = new Property(5, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static Property ItemType = new Property(6, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property AppPriceOnly = new Property(7, int.class, "appPriceOnly", false, "APP_PRICE_ONLY");
        public final static Property PriceHighlight = new Property(8, String.class, "priceHighlight", false, "PRICE_HIGHLIGHT");
        public final static Property PriceHighlightId = new Property(9, int.class, "priceHighlightId", false, "PRICE_HIGHLIGHT_ID");
        public final static Property StamperStatus = new Property(10, int.class, "stamperStatus", false, "STAMPER_STATUS");
        public final static Property FormatedRecommendReason = new Property(11, String.class, "formatedRecommendReason", false, "FORMATED_RECOMMEND_REASON");
        public final static Property VipRedirectUrl = new Property(12, String.class, "vipRedirectUrl", false, "VIP_REDIRECT_URL");
        public final static Property Tags = new Property(13, String.class, "tags", false, "TAGS");
        public final static Property LikeNum = new Property(14, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property UnlikeNum = new Property(15, int.class, "unlikeNum", false, "UNLIKE_NUM");
        public final static Property CommentNum = new Property(16, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property FavorNum = new Property(17, int.class, "favorNum", false, "FAVOR_NUM");
        public final static Property FavorStatus = new Property(18, int.class, "favorStatus", false, "FAVOR_STATUS");
        public final static Property LikeStatus = new Property(19, int.class, "likeStatus", false, "LIKE_STATUS");
    }

    /**
     * Variant without a session; the two-argument constructor below also ties the DAO to a
     * DaoSession.
     */
    public HuiDetailDao(DaoConfig config) {
        super(config);
    }

    public HuiDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept untouched, including an older column
        // layout (for example, one lacking LIKE_STATUS); only a drop and recreate changes it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the String-backed columns may be NULL; every primitive-backed column is NOT NULL,
        // which is why readEntity reads those without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "'HUI_DETAIL' (" + //
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'PRICE' TEXT," + // 2: price
                "'UPDATE_TIME' INTEGER NOT NULL ," + // 3: updateTime
                "'PUBLISH_TIME' INTEGER NOT NULL ," + // 4: publishTime
                "'MERCHANT_NAME' TEXT," + // 5: merchantName
                "'ITEM_TYPE' INTEGER NOT NULL ," + // 6: itemType
                "'APP_PRICE_ONLY' INTEGER NOT NULL ," + // 7: appPriceOnly
                "'PRICE_HIGHLIGHT' TEXT," + // 8: priceHighlight
                "'PRICE_HIGHLIGHT_ID' INTEGER NOT NULL ," + // 9: priceHighlightId
                "'STAMPER_STATUS' INTEGER NOT NULL ," + // 10: stamperStatus
                "'FORMATED_RECOMMEND_REASON' TEXT," + // 11: formatedRecommendReason
                "'VIP_REDIRECT_URL' TEXT," + // 12: vipRedirectUrl
                "'TAGS' TEXT," + // 13: tags
                "'LIKE_NUM' INTEGER NOT NULL ," + // 14: likeNum
                "'UNLIKE_NUM' INTEGER NOT NULL ," + // 15: unlikeNum
                "'COMMENT_NUM' INTEGER NOT NULL ," + // 16: commentNum
                "'FAVOR_NUM' INTEGER NOT NULL ," + // 17: favorNum
                "'FAVOR_STATUS' INTEGER NOT NULL ," + // 18: favorStatus
                "'LIKE_STATUS' INTEGER NOT NULL );"); // 19: likeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS a missing table makes execSQL throw, which is why DevOpenHelper passes
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HUI_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HuiDetail entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, so each is the Property ordinal plus one: ordinal 0 (id) goes
        // to index 1 and ordinal 19 (likeStatus) to index 20.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        // Strings are bound only when non-null. For example, a detail with a null title leaves
        // index 2 cleared, SQLite stores NULL, and readEntity's isNull check turns it back into
        // null rather than an empty string.
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }
        // Primitives are always bound, so a field that was never set is written as 0.
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.getPublishTime());
 
        String merchantName = entity.getMerchantName();
        if (merchantName != null) {
            stmt.bindString(6, merchantName);
        }
        stmt.bindLong(7, entity.getItemType());
        stmt.bindLong(8, entity.getAppPriceOnly());
 
        String priceHighlight = entity.getPriceHighlight();
        if (priceHighlight != null) {
            stmt.bindString(9, priceHighlight);
        }
        stmt.bindLong(10, entity.getPriceHighlightId());
        stmt.bindLong(11, entity.getStamperStatus());
 
        String formatedRecommendReason = entity.getFormatedRecommendReason();
        if (formatedRecommendReason != null) {
            stmt.bindString(12, formatedRecommendReason);
        }
 
        String vipRedirectUrl = entity.getVipRedirectUrl();
        if (vipRedirectUrl != null) {
            stmt.bindString(13, vipRedirectUrl);
        }
 
        // tags goes in as raw JSON text; nothing here checks that it parses.
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(14, tags);
        }
        stmt.bindLong(15, entity.getLikeNum());
        stmt.bindLong(16, entity.getUnlikeNum());
        stmt.bindLong(17, entity.getCommentNum());
        stmt.bindLong(18, entity.getFavorNum());
        stmt.bindLong(19, entity.getFavorStatus());
        stmt.bindLong(20, entity.getLikeStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so for any offset the id is at offset + 0; a
        // NULL there cannot occur because ID is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HuiDetail readEntity(Cursor cursor, int offset) {
        // Builds a new HuiDetail from the 20 columns starting at offset, which allows other
        // columns before this entity's; for example, with offset 5 the id comes from column 5 and
        // tags from column 18. imageUrls is not part of the row and stays null.
        HuiDetail entity = new HuiDetail( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // price
            cursor.getLong(offset + 3), // updateTime
            cursor.getLong(offset + 4), // publishTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // merchantName
            cursor.getInt(offset + 6), // itemType
            cursor.getInt(offset + 7), // appPriceOnly
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // priceHighlight
            cursor.getInt(offset + 9), // priceHighlightId
            cursor.getInt(offset + 10), // stamperStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // formatedRecommendReason
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vipRedirectUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tags
            cursor.getInt(offset + 14), // likeNum
            cursor.getInt(offset + 15), // unlikeNum
            cursor.getInt(offset + 16), // commentNum
            cursor.getInt(offset + 17), // favorNum
            cursor.getInt(offset + 18), // favorStatus
            cursor.getInt(offset + 19) // likeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HuiDetail entity, int offset) {
        // Refreshes an existing object in place, reading the same columns at the same offsets as
        // the constructor path above; imageUrls is not touched, so any array set earlier survives
        // the reload.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setPublishTime(cursor.getLong(offset + 4));
        entity.setMerchantName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemType(cursor.getInt(offset + 6));
        entity.setAppPriceOnly(cursor.getInt(offset + 7));
        entity.setPriceHighlight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPriceHighlightId(cursor.getInt(offset + 9));
        entity.setStamperStatus(cursor.getInt(offset + 10));
        entity.setFormatedRecommendReason(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVipRedirectUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTags(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLikeNum(cursor.getInt(offset + 14));
        entity.setUnlikeNum(cursor.getInt(offset + 15));
        entity.setCommentNum(cursor.getInt(offset + 16));
        entity.setFavorNum(cursor.getInt(offset + 17));
        entity.setFavorStatus(cursor.getInt(offset + 18));
        entity.setLikeStatus(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HuiDetail entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        // The rowid is also returned as the new key for the base class.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HuiDetail entity) {
        // A non-null entity always yields a key, boxed from the primitive id, so an unsaved detail
        // reports key 0, not null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows update() for this entity type, with the row found by its ID key.
        return true;
    }
    
}
