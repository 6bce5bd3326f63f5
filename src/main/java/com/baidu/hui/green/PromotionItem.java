/*
 * Carries one promotion record with counts, merchant, brand and link fields, and moves it between
 * Android components through Parcelable or Java serialization. CREATOR rebuilds an instance with
 * the protected Parcel constructor, which must read the same fields in the same order that
 * writeToParcel writes them. promoInfo and recommendBrands hold JSON text that two getters turn
 * into arrays with fastjson on demand, caching the results in fields that are neither written to
 * the parcel nor included in toString. PromotionItemDao builds instances from query rows through
 * the sixteen-argument constructor and the setters.
 */
package com.baidu.hui.green;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.baidu.hui.json.promotion.BrandInfo;

import java.io.Serializable;

public class PromotionItem implements Parcelable, Serializable {
    /**
     * Android looks up a public static field named CREATOR to unparcel this class; it delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<PromotionItem> CREATOR = new Parcelable.Creator<PromotionItem>() {
        @Override
        public PromotionItem createFromParcel(Parcel parcel) {
            return new PromotionItem(parcel);
        }

        @Override
        public PromotionItem[] newArray(int size) {
            return new PromotionItem[size];
        }
    };

	private long id;
	private int promoType;
	private String title;
	private String promoInfo;
	private long publishTime;
	private long merchantId;
	private String merchantName;
	private String merchantAlias;
	private String url;
	private String imgUrl;
	private int likeNum;
	private int commentNum;
	private String brandName;
	private String recommendBrands;
	private int likeStatus;
	private int status;
    /**
     * Filled only by getRecommendBrandInfos and not written to the parcel, so it is null after
     * unparceling until that getter runs.
     */
    private BrandInfo[] recommendBrandInfos;
    /**
     * Filled only by getPromoInfoArray and likewise not parceled.
     */
    private String[][] promoInfoArray;

	/**
	 * Leaves every field at its default: 0 for numbers and null for strings and arrays.
	 */
	public PromotionItem() {
		super();
	}

    public PromotionItem(long id) {
        this.id = id;
    }

    public PromotionItem(long id, int promoType, String title, String promoInfo, long publishTime, long merchantId,
            String merchantName, String merchantAlias, String url, String imgUrl, int likeNum, int commentNum,
            String brandName, String recommendBrands, int likeStatus, int status) {
        this.id = id;
        this.promoType = promoType;
        this.title = title;
        this.promoInfo = promoInfo;
        this.publishTime = publishTime;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.merchantAlias = merchantAlias;
        this.url = url;
        this.imgUrl = imgUrl;
        this.likeNum = likeNum;
        this.commentNum = commentNum;
        this.brandName = brandName;
        this.recommendBrands = recommendBrands;
        this.likeStatus = likeStatus;
        this.status = status;
    }

    /**
     * Reads in exactly the writeToParcel order, including status before likeStatus, which is the
     * reverse of their declaration order; changing the order on one side only would exchange those
     * two values.
     */
    protected PromotionItem(Parcel parcel) {
        id = parcel.readLong();
        promoType = parcel.readInt();
        title = parcel.readString();
        promoInfo = parcel.readString();
        publishTime = parcel.readLong();
        merchantId = parcel.readLong();
        merchantName = parcel.readString();
        merchantAlias = parcel.readString();
        url = parcel.readString();
        imgUrl = parcel.readString();
        likeNum = parcel.readInt();
        commentNum = parcel.readInt();
        brandName = parcel.readString();
        recommendBrands = parcel.readString();
        status = parcel.readInt();
        likeStatus = parcel.readInt();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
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

    public String getPromoInfo() {
        return promoInfo;
    }

    /** Parses promoInfo as a JSON array of string arrays when it looks like one. */
    public String[][] getPromoInfoArray() {
        // The test only looks for "[[" and "]]" anywhere in the text, so a string such as
        // [["a","b"],["c"]] is parsed into two rows. When the test fails, the method returns
        // whatever it parsed on an earlier call, or null if it never parsed anything.
        if (promoInfo != null && promoInfo.contains("[[") && promoInfo.contains("]]")) {
            promoInfoArray = JSON.parseObject(promoInfo, String[][].class);
        }
        return promoInfoArray;
    }

    public int getPromoType() {
        return promoType;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public BrandInfo[] getRecommendBrandInfos() {
        // Parses recommendBrands on every call and overwrites the cached field, so a value changed
        // with setRecommendBrands shows up on the next call.
        recommendBrandInfos = JSON.parseObject(recommendBrands, BrandInfo[].class);
        return recommendBrandInfos;
    }

    public String getRecommendBrands() {
        return recommendBrands;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setPromoInfo(String promoInfo) {
        this.promoInfo = promoInfo;
    }

    public void setPromoType(int promoType) {
        this.promoType = promoType;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommendBrands(String recommendBrands) {
        this.recommendBrands = recommendBrands;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The two parsed array fields are left out.
        return "PromotionItem{id=" + id + ", promoType=" + promoType + ", title='" + title + "', promoInfo='"
                + promoInfo + "', publishTime=" + publishTime + ", merchantId=" + merchantId + ", merchantName='"
                + merchantName + "', merchantAlias='" + merchantAlias + "', url='" + url + "', imgUrl='" + imgUrl
                + "', likeNum=" + likeNum + ", commentNum=" + commentNum + ", brandName='" + brandName
                + "', recommendBrands='" + recommendBrands + "', likeStatus=" + likeStatus + ", status=" + status + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel constructor reads back in this write order; a field added here needs a
        // matching read at the same position there.
        parcel.writeLong(id);
        parcel.writeInt(promoType);
        parcel.writeString(title);
        parcel.writeString(promoInfo);
        parcel.writeLong(publishTime);
        parcel.writeLong(merchantId);
        parcel.writeString(merchantName);
        parcel.writeString(merchantAlias);
        parcel.writeString(url);
        parcel.writeString(imgUrl);
        parcel.writeInt(likeNum);
        parcel.writeInt(commentNum);
        parcel.writeString(brandName);
        parcel.writeString(recommendBrands);
        parcel.writeInt(status);
        parcel.writeInt(likeStatus);
    }

}
