/*
 * Maps DiscoverDetail objects to rows of the SQLite table DISCOVER_DETAIL for greenDAO's
 * AbstractDao. AbstractDao owns the generic query, insert and update logic and calls back into
 * this class for the table-specific steps. createTable and dropTable manage the schema. bindValues
 * writes an entity into a prepared statement, readEntity and readKey build entities and keys from
 * cursor rows, and updateKeyAfterInsert and getKey keep the id field tied to its row. All of these
 * rely on one shared column order: Properties ordinal n is statement parameter n + 1 and cursor
 * column offset + n, and DiscoverDetail's full constructor takes its arguments in that same order.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DISCOVER_DETAIL.
*/
public class DiscoverDetailDao extends AbstractDao<DiscoverDetail, Long> {

    /**
     * Table name constant. createTable and dropTable spell the name out literally, so a rename
     * must also change those strings.
     */
    public static final String TABLENAME = "DISCOVER_DETAIL";

    /**
     * Properties of entity DiscoverDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal that bindValues and both readEntity methods
         * hard-code. Id is the only property flagged true as primary key, and it maps to column
         * ID.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(2, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property PublishTime = new Property(3, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property CategoryId = new Property(4, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(5, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property MerchantId = new Property(6, long.class, "merchantId", false, "MERCHANT_ID");
        public final static Property MerchantName = new Property(7, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static Property MerchantAlias = new Property(8, String.class, "merchantAlias", false, "MERCHANT_ALIAS");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property LikeNum = new Property(10, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property LikeStatus = new Property(11, int.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property Intro = new Property(12, String.class, "intro", false, "INTRO");
        public final static Property RecommendReason = new Property(13, String.class, "recommendReason", false, "RECOMMEND_REASON");
        public final static Property FallRate = new Property(14, String.class, "fallRate", false, "FALL_RATE");
        public final static Property ImgUrl = new Property(15, String.class, "imgUrl", false, "IMG_URL");
        public final static Property PromoReason = new Property(16, String.class, "promoReason", false, "PROMO_REASON");
        public final static Property Tags = new Property(17, String.class, "tags", false, "TAGS");
        public final static Property Stock = new Property(18, String.class, "stock", false, "STOCK");
        public final static Property AppPriceOnly = new Property(19, String.class, "appPriceOnly", false, "APP_PRICE_ONLY");
        public final static Property PricePromoType = new Property(20, String.class, "pricePromoType", false, "PRICE_PROMO_TYPE");
    }


    public DiscoverDetailDao(DaoConfig config) {
        super(config);
    }
    
    public DiscoverDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, execSQL throws an SQLException.
        // The same prefix is reused for the index, so a repeated call with true leaves both the
        // table and the index in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // long and int fields get INTEGER NOT NULL, matching the primitives in DiscoverDetail that
        // cannot hold null; String fields get nullable TEXT. Declaring ID as INTEGER PRIMARY KEY
        // makes it the SQLite row id. A second statement then creates IDX_DISCOVER_DETAIL_ID on
        // ID, after the table exists.
        db.execSQL("CREATE TABLE " + constraint + "'DISCOVER_DETAIL' (" + //
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'SUB_TITLE' TEXT," + // 2: subTitle
                "'PUBLISH_TIME' INTEGER NOT NULL ," + // 3: publishTime
                "'CATEGORY_ID' INTEGER NOT NULL ," + // 4: categoryId
                "'CATEGORY_NAME' TEXT," + // 5: categoryName
                "'MERCHANT_ID' INTEGER NOT NULL ," + // 6: merchantId
                "'MERCHANT_NAME' TEXT," + // 7: merchantName
                "'MERCHANT_ALIAS' TEXT," + // 8: merchantAlias
                "'URL' TEXT," + // 9: url
                "'LIKE_NUM' INTEGER NOT NULL ," + // 10: likeNum
                "'LIKE_STATUS' INTEGER NOT NULL ," + // 11: likeStatus
                "'INTRO' TEXT," + // 12: intro
                "'RECOMMEND_REASON' TEXT," + // 13: recommendReason
                "'FALL_RATE' TEXT," + // 14: fallRate
                "'IMG_URL' TEXT," + // 15: imgUrl
                "'PROMO_REASON' TEXT," + // 16: promoReason
                "'TAGS' TEXT," + // 17: tags
                "'STOCK' TEXT," + // 18: stock
                "'APP_PRICE_ONLY' TEXT," + // 19: appPriceOnly
                "'PRICE_PROMO_TYPE' TEXT);"); // 20: pricePromoType
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DISCOVER_DETAIL_ID ON DISCOVER_DETAIL" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DISCOVER_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DiscoverDetail entity) {
        // The statement is reused across entities, and null strings are skipped rather than bound.
        // Clearing first resets every parameter to NULL, so a skipped field is stored as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
        // Parameter indexes are 1-based: Properties ordinal 0 binds at 1, and tags, for example,
        // at ordinal 17 binds at 18.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(3, subTitle);
        }
        stmt.bindLong(4, entity.getPublishTime());
        stmt.bindLong(5, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(6, categoryName);
        }
        stmt.bindLong(7, entity.getMerchantId());
 
        String merchantName = entity.getMerchantName();
        if (merchantName != null) {
            stmt.bindString(8, merchantName);
        }
 
        String merchantAlias = entity.getMerchantAlias();
        if (merchantAlias != null) {
            stmt.bindString(9, merchantAlias);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
        // int fields are widened to long for bindLong; the value is unchanged.
        stmt.bindLong(11, entity.getLikeNum());
        stmt.bindLong(12, entity.getLikeStatus());
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(13, intro);
        }
 
        String recommendReason = entity.getRecommendReason();
        if (recommendReason != null) {
            stmt.bindString(14, recommendReason);
        }
 
        String fallRate = entity.getFallRate();
        if (fallRate != null) {
            stmt.bindString(15, fallRate);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(16, imgUrl);
        }
 
        String promoReason = entity.getPromoReason();
        if (promoReason != null) {
            stmt.bindString(17, promoReason);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(18, tags);
        }
 
        String stock = entity.getStock();
        if (stock != null) {
            stmt.bindString(19, stock);
        }
 
        String appPriceOnly = entity.getAppPriceOnly();
        if (appPriceOnly != null) {
            stmt.bindString(20, appPriceOnly);
        }
 
        String pricePromoType = entity.getPricePromoType();
        if (pricePromoType != null) {
            stmt.bindString(21, pricePromoType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of those columns.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DiscoverDetail readEntity(Cursor cursor, int offset) {
        // Arguments reach the constructor by position in Properties order. Each TEXT column is
        // checked with isNull and passed as null when empty, while the INTEGER columns, declared
        // NOT NULL, are read directly. A row with TITLE NULL and LIKE_NUM 3 gives title null and
        // likeNum 3.
        DiscoverDetail entity = new DiscoverDetail( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subTitle
            cursor.getLong(offset + 3), // publishTime
            cursor.getLong(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryName
            cursor.getLong(offset + 6), // merchantId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // merchantName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // merchantAlias
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.getInt(offset + 10), // likeNum
            cursor.getInt(offset + 11), // likeStatus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // intro
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // recommendReason
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fallRate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // imgUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // promoReason
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tags
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // stock
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // appPriceOnly
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // pricePromoType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DiscoverDetail entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets, so nothing from
        // the instance's earlier state survives.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublishTime(cursor.getLong(offset + 3));
        entity.setCategoryId(cursor.getLong(offset + 4));
        entity.setCategoryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMerchantId(cursor.getLong(offset + 6));
        entity.setMerchantName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMerchantAlias(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLikeNum(cursor.getInt(offset + 10));
        entity.setLikeStatus(cursor.getInt(offset + 11));
        entity.setIntro(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRecommendReason(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFallRate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImgUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPromoReason(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTags(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStock(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAppPriceOnly(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPricePromoType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DiscoverDetail entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so the row id is the ID column. Because bindValues always
        // binds id, an insert of id 42 returns row id 42, and this write leaves id at 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DiscoverDetail entity) {
        // A null entity gives a null key. Otherwise the primitive id is boxed, so an entity whose
        // id was never set reports key 0, not null.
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
