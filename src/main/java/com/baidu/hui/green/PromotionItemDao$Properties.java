package com.baidu.hui.green;

import de.greenrobot.dao.Property;

/**
 * Properties of entity PromotionItem.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PromotionItemDao$Properties {
    
    /**
     * Each ordinal must equal the column's position in PromotionItemDao.createTable and its cursor
     * offset. Id is the only key. As a primitive long, it has no null value for an unsaved entity,
     * so an unset id reads as 0.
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
    /**
     * LikeStatus is ordinal 14 and Status is 15. This matches the table and the constructor but
     * not the parcel order, where status is written first.
     */
    public final static Property LikeStatus = new Property(14, int.class, "likeStatus", false, "LIKE_STATUS");
    public final static Property Status = new Property(15, int.class, "status", false, "STATUS");
}
