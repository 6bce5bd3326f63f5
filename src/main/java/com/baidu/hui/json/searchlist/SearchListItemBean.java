/*
 * Holds data for one listed item: counts, price, merchant, images and user status flags. Its
 * getters never return null. Each one maps an unset field to a default: "" for strings, -1 for
 * most numbers, but 0 for id and likeNum. The no-argument constructor pre-fills the numeric fields
 * with -1. The long constructor fills only the fields it takes, so merchantId, itemType and
 * favorStatus stay null there and read as -1 through the getters. getFeedStatus derives a value
 * from 0 to 8 from the four counts.
 */
package com.baidu.hui.json.searchlist;

/**
 * 单个单品
 */
public class SearchListItemBean {

    /**
     * The fields are boxed so each can be unset (null). Callers should read through the getters,
     * which replace null with a default, rather than assume a value.
     */
    private Long categoryId;
    private String categoryName;

    private Long id;
    private String title;
    private String subTitle;
    private String price;
    private Integer likeNum;
    private Integer unlikeNum;
    private Integer favorNum;
    private Integer commentNum;
    private String revealTime;
    private String revealerName;
    private Long merchantId;
    private String merchantName;
    private Integer itemType;
    private String url;
    private String itemListImageUrls;
    private String recommendReasonWithPureText;
    private Integer stamperStatus;
    private Integer likeStatus;
    private Integer favorStatus;
    private String favorTime;
    private Long updateTime;

    private boolean highlight = false;

    /**
     * Every numeric field starts at -1 here. So an item built with this constructor and never
     * filled reads -1 even from getId and getLikeNum, whose own null fallback is 0. updateTime is
     * not set and stays null.
     */
    public SearchListItemBean() {
        id = -1L;
        categoryId = -1L;
        merchantId = -1L;
        itemType = -1;
        likeNum = -1;
        unlikeNum = -1;
        favorNum = -1;
        commentNum = -1;
        likeStatus = -1;
        favorStatus = -1;
        stamperStatus = -1;
        highlight = false;
    }

    /**
     * The count parameters are plain int and get boxed, so likeNum, unlikeNum, favorNum and
     * commentNum are never null after this constructor. stamperStatus and likeStatus may be passed
     * as null and then read as -1. Keep the parameter order in mind when calling: merchantName
     * comes before revealTime, and subTitle follows title.
     */
    public SearchListItemBean(Long categoryId, Long id, String title, String subTitle, String price, int likeNum,
            int unlikeNum, int favorNum, int commentNum, String merchantName, String revealTime,
            String itemListImageUrls, Integer stamperStatus, boolean highlight, Integer likeStatus, Long updateTime) {

        this.categoryId = categoryId;
        this.id = id;
        this.title = title;
        this.price = price;
        this.likeNum = likeNum;
        this.commentNum = commentNum;
        this.merchantName = merchantName;
        this.revealTime = revealTime;
        this.itemListImageUrls = itemListImageUrls;
        this.subTitle = subTitle;
        this.stamperStatus = stamperStatus;
        this.highlight = highlight;
        this.unlikeNum = unlikeNum;
        this.favorNum = favorNum;
        this.likeStatus = likeStatus;
        this.updateTime = updateTime;
    }

    public Long getCategoryId() {
        // The int -1 and the Long field are widened to long in the conditional, so this returns
        // -1L when the field is unset. The other Long getters work the same way.
        return categoryId == null ? -1 : categoryId;
    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    /**
     * 当前的评论数量
     *
     * @return Integer
     */
    public Integer getCommentNum() {
        return commentNum == null ? -1 : commentNum;
    }

    public Integer getFavorNum() {
        return favorNum == null ? -1 : favorNum;
    }

    public Integer getFavorStatus() {
        return favorStatus == null ? -1 : favorStatus;
    }

    public String getFavorTime() {
        return favorTime == null ? "" : favorTime;
    }

    /**
     * 由各计数绝对值之和对9取模得到的样式编号
     */
    public Integer getFeedStatus() {
        // Worked example: likes 10, unlikes 2, favours 3 and comments 4 sum to 19, and 19 % 9 is
        // 1. A fresh default item has four counts of -1, so the sum of absolute values is 4 and
        // the result is 4. For ordinary counts the sum is non-negative, so the result falls in 0
        // to 8. Only an int overflow of the sum could make it negative.
        Integer temp = (Math.abs(getLikeNum()) + Math.abs(getUnlikeNum()) + Math.abs(getFavorNum()) + Math
                .abs(getCommentNum())) % 9;
        if (temp == null) {
            return -1;
        } else {
            return temp;
        }
    }

    /**
     * 取得单品的id
     *
     * @return Long
     */
    public Long getId() {
        // An unset id reads as 0 here, unlike the -1 that the no-argument constructor stores.
        return id == null ? 0 : id;
    }

    /**
     * 图片地址
     *
     * @return String
     */
    public String getItemListImageUrls() {
        return itemListImageUrls == null ? "" : itemListImageUrls;
    }

    public Integer getItemType() {
        return itemType == null ? -1 : itemType;
    }

    /**
     * 喜欢数量
     *
     * @return Integer
     */
    public Integer getLikeNum() {
        // Falls back to 0, unlike the other counts, which fall back to -1.
        return likeNum == null ? 0 : likeNum;
    }

    /**
     * 我是否喜欢过
     */
    public Integer getLikeStatus() {
        return likeStatus == null ? -1 : likeStatus;
    }

    /**
     * 商户ID
     *
     * @return Long
     */
    public Long getMerchantId() {
        // The long constructor takes no merchant id, so the field stays null there and this
        // returns -1L.
        return merchantId == null ? -1 : merchantId;
    }

    public String getMerchantName() {
        return merchantName == null ? "" : merchantName;
    }

    /**
     * 获取商品单品价格
     *
     * @return String
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getRecommendReasonWithPureText() {
        return recommendReasonWithPureText == null ? "" : recommendReasonWithPureText;
    }

    /**
     * 上架时间
     *
     * @return String
     */
    public String getRevealTime() {
        return revealTime == null ? "" : revealTime;
    }

    /**
     * 推荐人
     *
     * @return String
     */
    public String getRevealerName() {
        return revealerName == null ? "" : revealerName;
    }

    public Integer getStamperStatus() {
        return stamperStatus == null ? -1 : stamperStatus;
    }

    /**
     * 单品的副标题
     *
     * @return String
     */
    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    /**
     * 取得单品的名称
     *
     * @return String
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public Integer getUnlikeNum() {
        return unlikeNum == null ? -1 : unlikeNum;
    }

    public Long getUpdateTime() {
        // Returns -1L when no update time was set. That includes every item built with the
        // no-argument constructor, which leaves updateTime null.
        return updateTime == null ? -1 : updateTime;
    }

    public String getUrl() {
        // Only setUrl fills url, since neither constructor does, so it reads as "" until then.
        return url == null ? "" : url;
    }

    public boolean isHighlight() {
        return highlight;
    }

    /**
     * Setters store null as given, and the getter then yields its default. For readers, setting
     * null and never setting behave the same.
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 当前的评论数量
     */
    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public void setFavorNum(Integer favorNum) {
        this.favorNum = favorNum;
    }

    public void setFavorStatus(Integer favorStatus) {
        this.favorStatus = favorStatus;
    }

    public void setFavorTime(String favorTime) {
        this.favorTime = favorTime;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 图片地址
     */
    public void setItemListImageUrls(String itemListImageUrls) {
        this.itemListImageUrls = itemListImageUrls;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    /**
     * 喜欢数量
     */
    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * 我是否喜欢过
     */
    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * 商户ID
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * 设置商品单品价格
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecommendReasonWithPureText(String recommendReasonWithPureText) {
        this.recommendReasonWithPureText = recommendReasonWithPureText;
    }

    /**
     * 上架时间
     */
    public void setRevealTime(String revealTime) {
        this.revealTime = revealTime;
    }

    /**
     * 推荐人
     */
    public void setRevealerName(String revealerName) {
        this.revealerName = revealerName;
    }

    public void setStamperStatus(Integer stamperStatus) {
        this.stamperStatus = stamperStatus;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlikeNum(Integer unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints the raw fields, so unset values show as "null" rather than the getter defaults.
     * updateTime and highlight are not included.
     */
    @Override
    public String toString() {
        return "SearchList_Item_bean [" + " id = " + (id == null ? "null" : id) + " , title = "
                + (title == null ? "null" : title) + " , subTitle = " + (subTitle == null ? "null" : subTitle)
                + " , price = " + (price == null ? "null" : price) + " , revealTime = "
                + (revealTime == null ? "null" : revealTime) + " , revealername = "
                + (revealerName == null ? "null" : revealerName) + " , categoryId"
                + (categoryId == null ? "null" : categoryId) + " , categoryName = "
                + (categoryName == null ? "null" : categoryName) + ", merchantId = "
                + (merchantId == null ? "null" : merchantId) + ", merchantName="
                + (merchantName == null ? "null" : merchantName) + " , itemType = "
                + (itemType == null ? "null" : itemType) + ", url = " + (url == null ? "null" : url)
                + ", itemListImageUrls = " + (itemListImageUrls == null ? "null" : itemListImageUrls)
                + " , recommendReasonWithPureText = "
                + (recommendReasonWithPureText == null ? "null" : recommendReasonWithPureText) + " likeNum = "
                + (likeNum == null ? "null" : likeNum) + " , unlikeNum = " + (unlikeNum == null ? "null" : unlikeNum)
                + " , favorNum = " + (favorNum == null ? "null" : favorNum) + " , commentNum = "
                + (commentNum == null ? "null" : commentNum) + " , likeStatus = "
                + (likeStatus == null ? "null" : likeStatus) + " , favorStatus = "
                + (favorStatus == null ? "null" : favorStatus) + " , favorTime = "
                + (favorTime == null ? "null" : favorTime) + " , stamperStatus = "
                + (stamperStatus == null ? "null" : stamperStatus) + "]";
    }

}
