package com.baidu.hui.green;

import de.a.a.g;

    /**
     * Properties of entity DiscoverItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public class DiscoverItemDao$Properties {
        /**
         * The first argument is the column's position in DISCOVER_ITEM, in the same 0 to 14 order
         * DiscoverItemDao uses. Only Id passes true, and it is the table's single primary-key
         * column. These entries must change together with any column change in createTable.
         */
        public final static g Id = new g(0, long.class, "id", true, "ID");
        public final static g Title = new g(1, String.class, "title", false, "TITLE");
        public final static g SubTitle = new g(2, String.class, "subTitle", false, "SUB_TITLE");
        public final static g PublishTime = new g(3, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static g MerchantId = new g(4, long.class, "merchantId", false, "MERCHANT_ID");
        public final static g MerchantName = new g(5, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static g MerchantAlias = new g(6, String.class, "merchantAlias", false, "MERCHANT_ALIAS");
        public final static g ImgUrl = new g(7, String.class, "imgUrl", false, "IMG_URL");
        public final static g Url = new g(8, String.class, "url", false, "URL");
        public final static g FallRate = new g(9, String.class, "fallRate", false, "FALL_RATE");
        public final static g PromoReason = new g(10, String.class, "promoReason", false, "PROMO_REASON");
        public final static g PricePromoType = new g(11, String.class, "pricePromoType", false, "PRICE_PROMO_TYPE");
        public final static g AppPriceOnly = new g(12, String.class, "appPriceOnly", false, "APP_PRICE_ONLY");
        public final static g Stock = new g(13, String.class, "stock", false, "STOCK");
        public final static g Status = new g(14, int.class, "status", false, "STATUS");
    }
