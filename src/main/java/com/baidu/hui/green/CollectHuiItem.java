/*
 * Holds one favourite deal as plain data. The 26-argument constructor takes its values in
 * CollectHuiItemDao's column order, with rankIndex as the row key and id as the deal's own id. The
 * images travel in imageUrls, outside that column list. Every primitive field reads 0 when never
 * set. Only rankIndex, appPriceOnly, the strings and imageUrls can be null.
 */
package com.baidu.hui.green;

/**
 * One row of COLLECT_HUI_ITEM, the user's favourites. Its columns are the first 26 of HuiItem.
 */
public class CollectHuiItem {

    /**
     * Boxed, unlike id, so it can be null while the object has no row key.
     */
    private Long rankIndex;
    /**
     * The deal's own id, kept apart from rankIndex. It is a primitive, so it is 0 when never set.
     */
    private long id;
    private String title;
    private String price;
    /**
     * updateTime, publishTime and favorTime are primitive longs, so an unset time reads as 0.
     */
    private long updateTime;
    private long publishTime;
    private String revealerName;
    private long categoryId;
    private String categoryName;
    private long merchantId;
    private String merchantName;
    private int itemType;
    private String url;
    /**
     * The counters are plain ints that hold whatever is set. Nothing in this class keeps them from
     * going negative.
     */
    private int likeNum;
    private int unlikeNum;
    private int favorNum;
    private int commentNum;
    /**
     * likeStatus and favorStatus are int codes set from outside. This class does not check their
     * values.
     */
    private int likeStatus;
    private int favorStatus;
    private long favorTime;
    private int rank;
    private int stamperStatus;
    /**
     * A boxed Boolean has three states: true, false, and null when never set.
     */
    private Boolean appPriceOnly;
    private String priceHighlight;
    private int priceHighlightId;
    private int hotDegree;

    /**
     * Not a column. The server sends the images with the item; they are saved apart, in
     * LIST_IMAGE_URL.
     */
    private ListImageUrl[] imageUrls;

    /**
     * Leaves every object field null and every primitive 0, imageUrls included.
     */
    public CollectHuiItem() {
    }

    /**
     * Parameters in the column order that CollectHuiItemDao.readEntity passes.
     */
    public CollectHuiItem(Long rankIndex, long id, String title, String price, long updateTime, long publishTime, String revealerName, long categoryId, String categoryName, long merchantId, String merchantName, int itemType, String url, int likeNum, int unlikeNum, int favorNum, int commentNum, int likeStatus, int favorStatus, long favorTime, int rank, int stamperStatus, Boolean appPriceOnly, String priceHighlight, int priceHighlightId, int hotDegree) {
        // imageUrls is not a parameter, so an object built here starts with imageUrls null until
        // setImageUrls is called.
        this.rankIndex = rankIndex;
        this.id = id;
        this.title = title;
        this.price = price;
        this.updateTime = updateTime;
        this.publishTime = publishTime;
        this.revealerName = revealerName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.itemType = itemType;
        this.url = url;
        this.likeNum = likeNum;
        this.unlikeNum = unlikeNum;
        this.favorNum = favorNum;
        this.commentNum = commentNum;
        this.likeStatus = likeStatus;
        this.favorStatus = favorStatus;
        this.favorTime = favorTime;
        this.rank = rank;
        this.stamperStatus = stamperStatus;
        this.appPriceOnly = appPriceOnly;
        this.priceHighlight = priceHighlight;
        this.priceHighlightId = priceHighlightId;
        this.hotDegree = hotDegree;
    }

    public Long getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(Long rankIndex) {
        this.rankIndex = rankIndex;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getRevealerName() {
        return revealerName;
    }

    public void setRevealerName(String revealerName) {
        this.revealerName = revealerName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getUnlikeNum() {
        return unlikeNum;
    }

    public void setUnlikeNum(int unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getFavorStatus() {
        return favorStatus;
    }

    public void setFavorStatus(int favorStatus) {
        this.favorStatus = favorStatus;
    }

    public long getFavorTime() {
        return favorTime;
    }

    public void setFavorTime(long favorTime) {
        this.favorTime = favorTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStamperStatus() {
        return stamperStatus;
    }

    public void setStamperStatus(int stamperStatus) {
        this.stamperStatus = stamperStatus;
    }

    public Boolean getAppPriceOnly() {
        // May return null, and unboxing that null into a boolean throws NullPointerException.
        return appPriceOnly;
    }

    public void setAppPriceOnly(Boolean appPriceOnly) {
        // Accepts null, which clears the value back to its unset state.
        this.appPriceOnly = appPriceOnly;
    }

    public String getPriceHighlight() {
        return priceHighlight;
    }

    public void setPriceHighlight(String priceHighlight) {
        this.priceHighlight = priceHighlight;
    }

    public int getPriceHighlightId() {
        return priceHighlightId;
    }

    public void setPriceHighlightId(int priceHighlightId) {
        this.priceHighlightId = priceHighlightId;
    }

    public int getHotDegree() {
        return hotDegree;
    }

    public void setHotDegree(int hotDegree) {
        this.hotDegree = hotDegree;
    }

    public ListImageUrl[] getImageUrls() {
        // Returns the stored array itself, so changing its elements changes this object.
        return imageUrls;
    }

    public void setImageUrls(ListImageUrl[] imageUrls) {
        // Keeps the array reference it is given, so later changes to that array show through this
        // object.
        this.imageUrls = imageUrls;
    }

}
