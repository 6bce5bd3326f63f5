/*
 * Maps PromotionItem objects to rows of the PROMOTION_ITEM SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here to insert, load and update entities. createTable and
 * dropTable manage the schema; bindValues copies an entity into a statement, and readEntity and
 * readKey copy cursor columns back. Properties ordinals, the CREATE TABLE column list, bind
 * indices (ordinal plus one) and cursor offsets share one order across sixteen columns, so any
 * column change must be applied to all of them. The primary key is a primitive long, so every
 * entity carries an id that is bound on insert instead of being left for SQLite to generate.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table PROMOTION_ITEM.
 */
public class PromotionItemDao extends AbstractDao<PromotionItem, Long> {

    public static final String TABLENAME = "PROMOTION_ITEM";

    /**
     * Properties of entity PromotionItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is typed as primitive long, so it has no unset state; a new PromotionItem built
         * without an explicit id is stored under id 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property PromoType = new Property(1, int.class, "promoType", false, "PROMO_TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property PromoInfo = new Property(3, String.class, "promoInfo", false, "PROMO_INFO");
        public final static Property PublishTime = new Property(4, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property MerchantId = new Property(5, long.class, "merchantId", false, "MERCHANT_ID");
        public final static Property MerchantName = new Property(6, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static Property MerchantAlias = new Property(7, String.class, "merchantAlias", false, "MERCHANT_ALIAS");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property ImgUrl = new Property(9, String.class, "imgUrl", false, "IMG_URL");
        public final static Property LikeNum = new Property(10, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property CommentNum = new Property(11, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property BrandName = new Property(12, String.class, "brandName", false, "BRAND_NAME");
        public final static Property RecommendBrands = new Property(13, String.class, "recommendBrands", false, "RECOMMEND_BRANDS");
        public final static Property LikeStatus = new Property(14, int.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property Status = new Property(15, int.class, "status", false, "STATUS");
    }

    public PromotionItemDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the row id itself and must
        // be unique; a plain insert of a second entity with the same id violates the key.
        db.execSQL("CREATE TABLE " + constraint + "'PROMOTION_ITEM' (" + //
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'PROMO_TYPE' INTEGER NOT NULL ," + // 1: promoType
                "'TITLE' TEXT," + // 2: title
                "'PROMO_INFO' TEXT," + // 3: promoInfo
                "'PUBLISH_TIME' INTEGER NOT NULL ," + // 4: publishTime
                "'MERCHANT_ID' INTEGER NOT NULL ," + // 5: merchantId
                "'MERCHANT_NAME' TEXT," + // 6: merchantName
                "'MERCHANT_ALIAS' TEXT," + // 7: merchantAlias
                "'URL' TEXT," + // 8: url
                "'IMG_URL' TEXT," + // 9: imgUrl
                "'LIKE_NUM' INTEGER NOT NULL ," + // 10: likeNum
                "'COMMENT_NUM' INTEGER NOT NULL ," + // 11: commentNum
                "'BRAND_NAME' TEXT," + // 12: brandName
                "'RECOMMEND_BRANDS' TEXT," + // 13: recommendBrands
                "'LIKE_STATUS' INTEGER NOT NULL ," + // 14: likeStatus
                "'STATUS' INTEGER NOT NULL );"); // 15: status
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PROMOTION_ITEM_ID ON PROMOTION_ITEM" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PROMOTION_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PromotionItem entity) {
        // The statement is reused, so its bindings are cleared first; each null string field below
        // then goes in as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
        // id is bound unconditionally because a primitive can never be null.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPromoType());
 
        // Each of the eight String fields is bound only when non-null, while the NOT NULL numeric
        // columns are always bound.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String promoInfo = entity.getPromoInfo();
        if (promoInfo != null) {
            stmt.bindString(4, promoInfo);
        }
        stmt.bindLong(5, entity.getPublishTime());
        stmt.bindLong(6, entity.getMerchantId());
 
        String merchantName = entity.getMerchantName();
        if (merchantName != null) {
            stmt.bindString(7, merchantName);
        }
 
        String merchantAlias = entity.getMerchantAlias();
        if (merchantAlias != null) {
            stmt.bindString(8, merchantAlias);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(10, imgUrl);
        }
        stmt.bindLong(11, entity.getLikeNum());
        stmt.bindLong(12, entity.getCommentNum());
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(13, brandName);
        }
 
        String recommendBrands = entity.getRecommendBrands();
        if (recommendBrands != null) {
            stmt.bindString(14, recommendBrands);
        }
        // Parameter 15 takes likeStatus and parameter 16 takes status, matching ordinals 14 and 15
        // and the column order; the two values must stay in this order or each lands in the
        // other's column.
        stmt.bindLong(15, entity.getLikeStatus());
        stmt.bindLong(16, entity.getStatus());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PromotionItem entity) {
        // For a non-null entity this is never null, because the id is primitive; an entity that
        // was never given an id reports 0.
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
    
    /** @inheritdoc */
    @Override
    public PromotionItem readEntity(Cursor cursor, int offset) {
        // Arguments follow the sixteen-argument constructor's parameter order, which is also the
        // column order, so column offset+14 feeds likeStatus and offset+15 feeds status. TEXT
        // columns are null-checked, while NOT NULL integer columns are read directly.
        PromotionItem entity = new PromotionItem( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // promoType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // promoInfo
            cursor.getLong(offset + 4), // publishTime
            cursor.getLong(offset + 5), // merchantId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // merchantName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // merchantAlias
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imgUrl
            cursor.getInt(offset + 10), // likeNum
            cursor.getInt(offset + 11), // commentNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brandName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // recommendBrands
            cursor.getInt(offset + 14), // likeStatus
            cursor.getInt(offset + 15) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PromotionItem entity, int offset) {
        // Refreshes an existing instance in place from the same offsets; the cached parsed-JSON
        // fields are not reset, so they are only refreshed when their getters parse again.
        entity.setId(cursor.getLong(offset + 0));
        entity.setPromoType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPromoInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPublishTime(cursor.getLong(offset + 4));
        entity.setMerchantId(cursor.getLong(offset + 5));
        entity.setMerchantName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMerchantAlias(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImgUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLikeNum(cursor.getInt(offset + 10));
        entity.setCommentNum(cursor.getInt(offset + 11));
        entity.setBrandName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRecommendBrands(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLikeStatus(cursor.getInt(offset + 14));
        entity.setStatus(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PromotionItem entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id equals the ID value, so this writes
        // back the same id the entity was inserted with.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is used because ID is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }
}
