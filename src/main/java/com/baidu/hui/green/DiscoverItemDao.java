/*
 * Maps DiscoverItem objects to rows of one SQLite table through greenDAO's AbstractDao. The static
 * createTable and dropTable manage the table and its index, bindValues copies an entity's getters
 * into a statement for writing, and the two readEntity overloads and readKey rebuild an entity or
 * only its key from a cursor. getKey and updateKeyAfterInsert keep the entity's id in step with
 * the ID column.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Stores DiscoverItem rows in DISCOVER_ITEM, keyed by ID. Every method here relies on one column
 * order, 0 to 14. createTable lays it out, bindValues binds position + 1, readEntity reads offset
 * + position, and Properties repeats it, so a column change must be made in all of
 * them.
 */
public class DiscoverItemDao extends AbstractDao<DiscoverItem, Long> {

    /**
     * Must equal the literal 'DISCOVER_ITEM' in the SQL below, which does not use this constant.
     */
    public static final String TABLENAME = "DISCOVER_ITEM";

    /**
     * Properties of entity DiscoverItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is the column position, and the statement parameter is that
         * position plus one. So Id at 0 binds to parameter 1 and Status at 14 binds to 15. Only Id
         * carries the primary-key flag.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(2, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property PublishTime = new Property(3, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property MerchantId = new Property(4, long.class, "merchantId", false, "MERCHANT_ID");
        public final static Property MerchantName = new Property(5, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static Property MerchantAlias = new Property(6, String.class, "merchantAlias", false, "MERCHANT_ALIAS");
        public final static Property ImgUrl = new Property(7, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property FallRate = new Property(9, String.class, "fallRate", false, "FALL_RATE");
        public final static Property PromoReason = new Property(10, String.class, "promoReason", false, "PROMO_REASON");
        public final static Property PricePromoType = new Property(11, String.class, "pricePromoType", false, "PRICE_PROMO_TYPE");
        public final static Property AppPriceOnly = new Property(12, String.class, "appPriceOnly", false, "APP_PRICE_ONLY");
        public final static Property Stock = new Property(13, String.class, "stock", false, "STOCK");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
    }

    public DiscoverItemDao(DaoConfig config) {
        super(config);
    }
    
    public DiscoverItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true this yields "CREATE TABLE IF NOT EXISTS 'DISCOVER_ITEM' (" and the same prefix
        // on the index, so calling createTable again does nothing. With false the call fails if
        // either object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TEXT columns may hold NULL. ID, PUBLISH_TIME, MERCHANT_ID and STATUS are NOT NULL,
        // matching the primitive long and int fields that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "'DISCOVER_ITEM' (" + //
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'SUB_TITLE' TEXT," + // 2: subTitle
                "'PUBLISH_TIME' INTEGER NOT NULL ," + // 3: publishTime
                "'MERCHANT_ID' INTEGER NOT NULL ," + // 4: merchantId
                "'MERCHANT_NAME' TEXT," + // 5: merchantName
                "'MERCHANT_ALIAS' TEXT," + // 6: merchantAlias
                "'IMG_URL' TEXT," + // 7: imgUrl
                "'URL' TEXT," + // 8: url
                "'FALL_RATE' TEXT," + // 9: fallRate
                "'PROMO_REASON' TEXT," + // 10: promoReason
                "'PRICE_PROMO_TYPE' TEXT," + // 11: pricePromoType
                "'APP_PRICE_ONLY' TEXT," + // 12: appPriceOnly
                "'STOCK' TEXT," + // 13: stock
                "'STATUS' INTEGER NOT NULL );"); // 14: status
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DISCOVER_ITEM_ID" +
                " ON DISCOVER_ITEM" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so IDX_DISCOVER_ITEM_ID needs no separate
        // statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DISCOVER_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DiscoverItem entity) {
        // Null strings below are skipped rather than bound. Clearing first makes each skipped
        // parameter NULL instead of a value left on the same statement by an earlier entity.
        stmt.clearBindings();
        // The id is a primitive, so it is always bound and SQLite never chooses the key. A
        // DiscoverItem whose id was never set is written with ID 0.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(3, subTitle);
        }
        // publishTime and merchantId feed NOT NULL columns and are bound unconditionally. Status
        // at parameter 15 is bound the same way, with its int widened to long.
        stmt.bindLong(4, entity.getPublishTime());
        stmt.bindLong(5, entity.getMerchantId());
 
        String merchantName = entity.getMerchantName();
        if (merchantName != null) {
            stmt.bindString(6, merchantName);
        }
 
        String merchantAlias = entity.getMerchantAlias();
        if (merchantAlias != null) {
            stmt.bindString(7, merchantAlias);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(8, imgUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
 
        String fallRate = entity.getFallRate();
        if (fallRate != null) {
            stmt.bindString(10, fallRate);
        }
 
        String promoReason = entity.getPromoReason();
        if (promoReason != null) {
            stmt.bindString(11, promoReason);
        }
 
        String pricePromoType = entity.getPricePromoType();
        if (pricePromoType != null) {
            stmt.bindString(12, pricePromoType);
        }
 
        String appPriceOnly = entity.getAppPriceOnly();
        if (appPriceOnly != null) {
            stmt.bindString(13, appPriceOnly);
        }
 
        String stock = entity.getStock();
        if (stock != null) {
            stmt.bindString(14, stock);
        }
        stmt.bindLong(15, entity.getStatus());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DiscoverItem entity) {
        // Returns null only for a null entity. A non-null entity always yields a boxed key, which
        // is 0 if id was never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the superclass set fields on the entity, including the key that
        // updateKeyAfterInsert writes back.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public DiscoverItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 15 consecutive columns starting at offset. With offset 3, for
        // example, title comes from column 4 and status from column 17. The argument order must
        // match the DiscoverItem constructor.
        DiscoverItem entity = new DiscoverItem( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subTitle
            cursor.getLong(offset + 3), // publishTime
            cursor.getLong(offset + 4), // merchantId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // merchantName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // merchantAlias
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imgUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fallRate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // promoReason
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pricePromoType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // appPriceOnly
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // stock
            cursor.getInt(offset + 14) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DiscoverItem entity, int offset) {
        // Refills an existing entity in place, using the same positions and null checks as the
        // overload above. A change to one overload must be made in the other.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublishTime(cursor.getLong(offset + 3));
        entity.setMerchantId(cursor.getLong(offset + 4));
        entity.setMerchantName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMerchantAlias(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFallRate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPromoReason(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPricePromoType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAppPriceOnly(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStock(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DiscoverItem entity, long rowId) {
        // DISCOVER_ITEM's ID is an INTEGER PRIMARY KEY and so is the SQLite rowid. Storing it here
        // keeps the entity's id equal to the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from offset + 0, the first column of this entity's block.
        return cursor.getLong(offset + 0);
    }    
    
}
