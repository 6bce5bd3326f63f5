/*
 * Holds one deal detail as the plain entity that HuiDetailDao copies to and from the HUI_DETAIL
 * table column by column, plus an imageUrls array that never reaches that table. Apart from
 * getters and setters, getSubscribeInfos decodes the tags column, kept as a JSON string, on every
 * call, and hasSubscribed scans that result. isValid tells a detail with a real key from one still
 * at its default id.
 */
package com.baidu.hui.green;

import com.baidu.hui.json.itemdetail.SubscribeInfo;
import com.baidu.hui.util.AppUtil;

/**
 * One row of HUI_DETAIL, the detail of a deal. appPriceOnly is 1 when the price holds in the app
 * only; stamperStatus is 1 for stamped and 2 for expired.
 */
public class HuiDetail {

    /**
     * Primary key; as a primitive it holds 0 in a new HuiDetail() until setId or the DAO sets it,
     * and isValid reports false until then.
     */
    private long id;
    private String title;
    private String price;
    /**
     * Every primitive field is bound on each save into a NOT NULL column, so an unset one is
     * stored as 0, never as NULL.
     */
    private long updateTime;
    private long publishTime;
    private String merchantName;
    private int itemType;
    private int appPriceOnly;
    private String priceHighlight;
    private int priceHighlightId;
    private int stamperStatus;
    private String formatedRecommendReason;
    private String vipRedirectUrl;
    /**
     * Raw JSON text kept in one TEXT column; nothing caches the parsed form, so getSubscribeInfos
     * and hasSubscribed parse it again on each call.
     */
    private String tags;
    private int likeNum;
    private int unlikeNum;
    private int commentNum;
    private int favorNum;
    private int favorStatus;
    private int likeStatus;

    /**
     * Not a column. The server sends the images with the item; they are saved apart, in
     * DETAIL_IMAGE_URL.
     */
    private DetailImageUrl[] imageUrls;

    /**
     * Lets callers build an empty detail and fill it with setters; all numbers start at 0 and all
     * strings and imageUrls at null.
     */
    public HuiDetail() {
    }

    /**
     * Parameters in the column order that HuiDetailDao.readEntity passes.
     */
    public HuiDetail(long id, String title, String price, long updateTime, long publishTime, String merchantName, int itemType, int appPriceOnly, String priceHighlight, int priceHighlightId, int stamperStatus, String formatedRecommendReason, String vipRedirectUrl, String tags, int likeNum, int unlikeNum, int commentNum, int favorNum, int favorStatus, int likeStatus) {
        // Argument order must match HuiDetailDao.Properties ordinals 0 to 19; swapping two
        // neighbouring String or int parameters would still compile and silently mix columns.
        this.id = id;
        this.title = title;
        this.price = price;
        this.updateTime = updateTime;
        this.publishTime = publishTime;
        this.merchantName = merchantName;
        this.itemType = itemType;
        this.appPriceOnly = appPriceOnly;
        this.priceHighlight = priceHighlight;
        this.priceHighlightId = priceHighlightId;
        this.stamperStatus = stamperStatus;
        this.formatedRecommendReason = formatedRecommendReason;
        this.vipRedirectUrl = vipRedirectUrl;
        this.tags = tags;
        this.likeNum = likeNum;
        this.unlikeNum = unlikeNum;
        this.commentNum = commentNum;
        this.favorNum = favorNum;
        this.favorStatus = favorStatus;
        this.likeStatus = likeStatus;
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

    public int getAppPriceOnly() {
        return appPriceOnly;
    }

    public void setAppPriceOnly(int appPriceOnly) {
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

    public int getStamperStatus() {
        return stamperStatus;
    }

    public void setStamperStatus(int stamperStatus) {
        this.stamperStatus = stamperStatus;
    }

    public String getFormatedRecommendReason() {
        return formatedRecommendReason;
    }

    public void setFormatedRecommendReason(String formatedRecommendReason) {
        this.formatedRecommendReason = formatedRecommendReason;
    }

    public String getVipRedirectUrl() {
        return vipRedirectUrl;
    }

    public void setVipRedirectUrl(String vipRedirectUrl) {
        this.vipRedirectUrl = vipRedirectUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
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

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public int getFavorStatus() {
        return favorStatus;
    }

    public void setFavorStatus(int favorStatus) {
        this.favorStatus = favorStatus;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * Returns the array itself, not a copy; a detail built by HuiDetailDao.readEntity has null
     * here, while one refreshed in place keeps whatever array it had.
     */
    public DetailImageUrl[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(DetailImageUrl[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Parses tags, a JSON array of {id, name, subscribed}. Null when no tags are stored.
     */
    public SubscribeInfo[] getSubscribeInfos() {
        // Passes the stored string straight to AppUtil.deserialize, so the result reflects tags at
        // the moment of the call; a later setTags changes the next result.
        return AppUtil.deserialize(tags, SubscribeInfo[].class);
    }

    /**
     * True when at least one tag is subscribed.
     */
    public boolean hasSubscribed() {
        // Parses once per call, then stops at the first tag whose subscribed value is exactly 1;
        // for example, subscribed values [0, 1, 0] return true on the second tag, while [0, 2]
        // return false.
        SubscribeInfo[] infos = getSubscribeInfos();
        if (infos != null) {
            for (SubscribeInfo info : infos) {
                if (1 == info.getSubscribed()) {
                    return true;
                }
            }
        }
        // Reached for null tags, an empty array, or no tag at exactly 1.
        return false;
    }

    /**
     * A detail the server knows carries its id; an unknown id comes back without one.
     */
    public boolean isValid() {
        // Strictly positive: an id of 0 (the default) or a negative id counts as invalid.
        return id > 0;
    }

}
