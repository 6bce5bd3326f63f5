package com.baidu.hui.green;

import de.a.a.g;

/** Properties of entity CollectHuiItem.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class CollectHuiItemDao$Properties {
    /**
     * Ordinals must equal the column positions in createTable. RankIndex is the only entry marked
     * true and the only one naming the primary key column; its boxed Long type lets it be null
     * before insert.
     */
    public final static g RankIndex = new g(0, Long.class, "rankIndex", true, "RANK_INDEX");
    /**
     * Primitive types such as Long.TYPE pair with NOT NULL columns, while boxed or String types
     * pair with columns that allow NULL.
     */
    public final static g Id = new g(1, Long.TYPE, "id", false, "ID");
    public final static g Title = new g(2, String.class, "title", false, "TITLE");
    public final static g Price = new g(3, String.class, "price", false, "PRICE");
    public final static g UpdateTime = new g(4, Long.TYPE, "updateTime", false, "UPDATE_TIME");
    public final static g PublishTime = new g(5, Long.TYPE, "publishTime", false, "PUBLISH_TIME");
    public final static g RevealerName = new g(6, String.class, "revealerName", false, "REVEALER_NAME");
    public final static g CategoryId = new g(7, Long.TYPE, "categoryId", false, "CATEGORY_ID");
    public final static g CategoryName = new g(8, String.class, "categoryName", false, "CATEGORY_NAME");
    public final static g MerchantId = new g(9, Long.TYPE, "merchantId", false, "MERCHANT_ID");
    public final static g MerchantName = new g(10, String.class, "merchantName", false, "MERCHANT_NAME");
    public final static g ItemType = new g(11, Integer.TYPE, "itemType", false, "ITEM_TYPE");
    public final static g Url = new g(12, String.class, "url", false, "URL");
    public final static g LikeNum = new g(13, Integer.TYPE, "likeNum", false, "LIKE_NUM");
    public final static g UnlikeNum = new g(14, Integer.TYPE, "unlikeNum", false, "UNLIKE_NUM");
    public final static g FavorNum = new g(15, Integer.TYPE, "favorNum", false, "FAVOR_NUM");
    public final static g CommentNum = new g(16, Integer.TYPE, "commentNum", false, "COMMENT_NUM");
    public final static g LikeStatus = new g(17, Integer.TYPE, "likeStatus", false, "LIKE_STATUS");
    public final static g FavorStatus = new g(18, Integer.TYPE, "favorStatus", false, "FAVOR_STATUS");
    public final static g FavorTime = new g(19, Long.TYPE, "favorTime", false, "FAVOR_TIME");
    public final static g Rank = new g(20, Integer.TYPE, "rank", false, "RANK");
    public final static g StamperStatus = new g(21, Integer.TYPE, "stamperStatus", false, "STAMPER_STATUS");
    /**
     * The boxed Boolean matches APP_PRICE_ONLY, which allows NULL and holds 1 or 0 otherwise.
     */
    public final static g AppPriceOnly = new g(22, Boolean.class, "appPriceOnly", false, "APP_PRICE_ONLY");
    public final static g PriceHighlight = new g(23, String.class, "priceHighlight", false, "PRICE_HIGHLIGHT");
    public final static g PriceHighlightId = new g(24, Integer.TYPE, "priceHighlightId", false, "PRICE_HIGHLIGHT_ID");
    public final static g HotDegree = new g(25, Integer.TYPE, "hotDegree", false, "HOT_DEGREE");
}
