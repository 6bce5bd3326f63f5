/*
 * Holds one discover entry's detail as plain fields that DiscoverDetailDao copies to and from one
 * DISCOVER_DETAIL row. Most members just store or return a field. The derived readers
 * getPromoReasonArray, getTagList, getSubscribeInfos and hasSubscribed parse the serialized text
 * in promoReason or tags on every call and keep nothing, so a value set through setTags shows up
 * on the next call. getTagList and hasSubscribed both walk parsed SubscribeInfo entries: the first
 * collects names, the second checks the subscribed flag.
 */
package com.baidu.hui.green;

import com.baidu.hui.json.itemdetail.SubscribeInfo;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DiscoverItemSerializer;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDetail {

    /**
     * Primary key of the row. DiscoverDetailDao writes the SQLite row id back here after an
     * insert, and getKey boxes it, so an id that was never set reads as 0, not null.
     */
    private long id;
    private String title;
    private String subTitle;
    /**
     * This field and the other long and int fields map to NOT NULL columns. The String fields map
     * to nullable TEXT columns, and a null stays null through a save and a load.
     */
    private long publishTime;
    private long categoryId;
    private String categoryName;
    private long merchantId;
    private String merchantName;
    private String merchantAlias;
    private String url;
    private int likeNum;
    private int likeStatus;
    private String intro;
    private String recommendReason;
    private String fallRate;
    private String imgUrl;

    /**
     * Serialized String array text, which getPromoReasonArray parses on demand.
     */
    private String promoReason;
    /**
     * Holds SubscribeInfo array text that DiscoverItemSerializer reads. It is parsed again on
     * every getTagList call and the result is not kept.
     */
    private String tags;
    private String stock;
    private String appPriceOnly;
    private String pricePromoType;

    private String[] tagArray;

    public DiscoverDetail() {

    }

    public DiscoverDetail(long id) {
        this.id = id;
    }

    /**
     * Parameters follow the column order 0 to 20 of DiscoverDetailDao.Properties. readEntity
     * passes cursor values to this constructor purely by position, so reordering the parameters
     * here would silently shift values into the wrong fields.
     */
    public DiscoverDetail(long id, String title, String subTitle, long publishTime, long categoryId, String categoryName, long merchantId, String merchantName, String merchantAlias, String url, int likeNum, int likeStatus, String intro, String recommendReason, String fallRate, String imgUrl, String promoReason, String tags, String stock, String appPriceOnly, String pricePromoType) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.publishTime = publishTime;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.merchantAlias = merchantAlias;
        this.url = url;
        this.likeNum = likeNum;
        this.likeStatus = likeStatus;
        this.intro = intro;
        this.recommendReason = recommendReason;
        this.fallRate = fallRate;
        this.imgUrl = imgUrl;
        this.promoReason = promoReason;
        this.tags = tags;
        this.stock = stock;
        this.appPriceOnly = appPriceOnly;
        this.pricePromoType = pricePromoType;
    }

    public long getId() {
        return id;
    }

    public String getAppPriceOnly() {
        return appPriceOnly;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFallRate() {
        return fallRate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public String getMerchantAlias() {
        return merchantAlias;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPricePromoType() {
        return pricePromoType;
    }

    public String getPromoReason() {
        return promoReason;
    }

    public String[] getPromoReasonArray() {
        // Parses on each call, so a caller that needs the array repeatedly should keep the result.
        // What comes back for a null or malformed promoReason is decided by
        // DiscoverItemSerializer.
        return DiscoverItemSerializer.deserialize(promoReason, String[].class);
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public String getStock() {
        return stock;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getTagList() {
        // A fresh list on each call and never null; editing it has no effect on tags.
        List<String> tagList = new ArrayList<String>();
        SubscribeInfo[] tags = DiscoverItemSerializer.deserialize(this.tags, SubscribeInfo[].class);
        // Names are added only when the parsed array is not reported empty, so missing or
        // unparseable tags give an empty list rather than null.
        if (!AppUtil.isEmptyArray(tags)) {
            for (SubscribeInfo tag : tags) {
                // Names keep the array order: for entries A, B, C the list is [A, B, C].
                tagList.add(tag.getName());
            }
        }
        return tagList;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Parses tags as subscription entries {id, name, subscribed}. Null when no tags are stored.
     */
    public SubscribeInfo[] getSubscribeInfos() {
        return AppUtil.deserialize(tags, SubscribeInfo[].class);
    }

    /**
     * True when at least one tag is subscribed.
     */
    public boolean hasSubscribed() {
        // Parses tags again, through AppUtil here rather than the DiscoverItemSerializer that
        // getTagList uses.
        SubscribeInfo[] infos = getSubscribeInfos();
        if (infos != null) {
            for (SubscribeInfo info : infos) {
                // Only the value 1 counts as subscribed. For entries with flags 0, 2, 1 the loop
                // returns true at the third entry; for 0 and 2 alone it falls through to false.
                if (1 == info.getSubscribed()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAppPriceOnly(String appPriceOnly) {
        this.appPriceOnly = appPriceOnly;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFallRate(String fallRate) {
        this.fallRate = fallRate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setMerchantAlias(String merchantAlias) {
        this.merchantAlias = merchantAlias;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPricePromoType(String pricePromoType) {
        this.pricePromoType = pricePromoType;
    }

    public void setPromoReason(String promoReason) {
        this.promoReason = promoReason;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
