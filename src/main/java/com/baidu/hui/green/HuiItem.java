/*
 * Holds one item record as a plain data object: counts, statuses, times, category and merchant
 * fields, and a nullable rankIndex that serves as its database key. HuiItemDao builds instances
 * through the 27-argument constructor when reading rows and writes them back through the getters,
 * so the field set here must stay in step with its column list. The two image fields are not among
 * those columns, so items loaded from the database start with them null until set. The only
 * computed value is the hot percentage derived from hotDegree.
 */
package com.baidu.hui.green;

public class HuiItem {
    /**
     * Boxed so it can be null: a null key tells HuiItemDao to leave RANK_INDEX unbound on insert
     * so SQLite assigns one, which the DAO then writes back here.
     */
    private Long rankIndex;
    private long id;
    private String title;
    private String price;
    private long updateTime;
    private long publishTime;
    private String revealerName;
    private long categoryId;
    private String categoryName;
    private long merchantId;
    private String merchantName;
    private int itemType;
    private String url;
    private int likeNum;
    private int unlikeNum;
    private int favorNum;
    private int commentNum;
    private int likeStatus;
    private int favorStatus;
    private long favorTime;
    private int rank;
    private int stamperStatus;
    /**
     * Boxed so it has three states; stored as 1, 0 or NULL in APP_PRICE_ONLY and read back as true
     * for any nonzero value.
     */
    private Boolean appPriceOnly;

    private String priceHighlight;
    private int priceHighlightId;
    private int hotDegree;
    private String formattedRecommendReason;

    /**
     * Not persisted by HuiItemDao; it changes only through setListImageUrl.
     */
    private ListImageUrl listImageUrl;

    /**
     * Also not persisted; holds an array of single-size entries, the shape ListImageUrl.eatArray
     * accepts.
     */
    private ListImageUrl[] imageUrls;

    /**
     * Divisor for getHotPercent; a hotDegree equal to this yields 1.0.
     */
    private static final int HOT_MAX_DEGREE = 5;

    /**
     * Argument order matches the column order HuiItemDao reads from the cursor; reordering
     * parameters here without changing the DAO would silently swap fields that share a type. Both
     * image fields stay null.
     */
    public HuiItem(Long rankIndex, long id, String title, String price, long updateTime,
            long publishTime, String revealerName, long categoryId, String categoryName,
            long merchantId, String merchantName, int itemType, String url, int likeNum,
            int unlikeNum, int favorNum, int commentNum, int likeStatus, int favorStatus,
            long favorTime, int rank, int stamperStatus, Boolean appPriceOnly,
            String priceHighlight, int priceHighlightId, int hotDegree,
            String formattedRecommendReason) {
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
        this.formattedRecommendReason = formattedRecommendReason;
    }

    /**
     * Leaves every field at its default: null references and zero numbers.
     */
    public HuiItem() {
    }

    /**
     * Creates an item carrying only its key, with every other field at its default.
     */
    public HuiItem(Long rankIndex) {
        this.rankIndex = rankIndex;
    }

    public Boolean getAppPriceOnly() {
        return appPriceOnly;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public int getFavorStatus() {
        return favorStatus;
    }

    public long getFavorTime() {
        return favorTime;
    }

    public String getFormattedRecommendReason() {
        return formattedRecommendReason;
    }

    public int getHotDegree() {
        return hotDegree;
    }

    /**
     * The 1.0f factor forces float division, so 3 gives 0.6f instead of integer 0, and 5 gives
     * 1.0f; the result is not clamped, so a degree of 7 gives 1.4f and a negative degree gives a
     * negative percent.
     */
    public float getHotPercent() {
        return hotDegree * 1.0f / HOT_MAX_DEGREE;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements are seen by this
     * item.
     */
    public ListImageUrl[] getImageUrls() {
        return imageUrls;
    }

    public int getItemType() {
        return itemType;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public ListImageUrl getListImageUrl() {
        return listImageUrl;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceHighlight() {
        return priceHighlight;
    }

    public int getPriceHighlightId() {
        return priceHighlightId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getRank() {
        return rank;
    }

    public Long getRankIndex() {
        return rankIndex;
    }

    public String getRevealerName() {
        return revealerName;
    }

    public int getStamperStatus() {
        return stamperStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getUnlikeNum() {
        return unlikeNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAppPriceOnly(Boolean appPriceOnly) {
        this.appPriceOnly = appPriceOnly;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public void setFavorStatus(int favorStatus) {
        this.favorStatus = favorStatus;
    }

    public void setFavorTime(long favorTime) {
        this.favorTime = favorTime;
    }

    public void setFormattedRecommendReason(String formattedRecommendReason) {
        this.formattedRecommendReason = formattedRecommendReason;
    }

    public void setHotDegree(int hotDegree) {
        this.hotDegree = hotDegree;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrls(ListImageUrl[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setListImageUrl(ListImageUrl listImageUrl) {
        this.listImageUrl = listImageUrl;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceHighlight(String priceHighlight) {
        this.priceHighlight = priceHighlight;
    }

    public void setPriceHighlightId(int priceHighlightId) {
        this.priceHighlightId = priceHighlightId;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * HuiItemDao calls this after an insert with the row id SQLite assigned.
     */
    public void setRankIndex(Long rankIndex) {
        this.rankIndex = rankIndex;
    }

    public void setRevealerName(String revealerName) {
        this.revealerName = revealerName;
    }

    public void setStamperStatus(int stamperStatus) {
        this.stamperStatus = stamperStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlikeNum(int unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
