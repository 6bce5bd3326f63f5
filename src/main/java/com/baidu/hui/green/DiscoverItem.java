/*
 * Carries one discover list entry: a lighter record than DiscoverDetail, with a status field and
 * no tags or like counts. It can be passed between Android components as a Parcelable and also
 * through Java serialization. The Parcel constructor and writeToParcel form a pair that must keep
 * one field order, and that order puts status right after fallRate rather than where it is
 * declared. CREATOR calls the Parcel constructor when the system rebuilds an item.
 * getPromoReasonArray and getPricePromoTypeArray parse serialized text fields on each call, and
 * toString prints every field.
 */
package com.baidu.hui.green;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.hui.util.DiscoverItemSerializer;

import java.io.Serializable;

public class DiscoverItem implements Parcelable, Serializable {
    /**
     * Only plain fields, so default Java serialization writes them all by name, independent of the
     * Parcel order.
     */
    private long id;
    private String title;
    private String subTitle;
    private long publishTime;
    private long merchantId;
    private String merchantName;
    private String merchantAlias;
    private String imgUrl;
    private String url;
    private String fallRate;
    private String promoReason;
    private String pricePromoType;
    private String appPriceOnly;
    private String stock;
    private int status;

    public DiscoverItem() {

    }

    public DiscoverItem(long id) {
        this.id = id;
    }

    /**
     * Unlike the Parcel order, status is the last argument here, so match arguments by name when
     * calling.
     */
    public DiscoverItem(long id, String title, String subTitle, long publishTime, long merchantId, String merchantName, String merchantAlias, String imgUrl, String url, String fallRate, String promoReason, String pricePromoType, String appPriceOnly, String stock, int status) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.publishTime = publishTime;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.merchantAlias = merchantAlias;
        this.imgUrl = imgUrl;
        this.url = url;
        this.fallRate = fallRate;
        this.promoReason = promoReason;
        this.pricePromoType = pricePromoType;
        this.appPriceOnly = appPriceOnly;
        this.stock = stock;
        this.status = status;
    }


    /************************************************************************************************
     ******************************************** parcel *********************************************
     ************************************************************************************************/
    protected DiscoverItem(Parcel in) {
        // Reads must happen in exactly the order writeToParcel writes, because a Parcel holds no
        // field names. Moving status after stock in only one of the two methods would hand a
        // string slot to readInt and shift every later field.
        id = in.readLong();
        title = in.readString();
        subTitle = in.readString();
        publishTime = in.readLong();
        merchantId = in.readLong();
        merchantName = in.readString();
        merchantAlias = in.readString();
        imgUrl = in.readString();
        url = in.readString();
        fallRate = in.readString();
        status = in.readInt();
        promoReason = in.readString();
        pricePromoType = in.readString();
        appPriceOnly = in.readString();
        stock = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The flags argument i is not consulted, so every field is written the same way whatever
        // the flags.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeLong(publishTime);
        dest.writeLong(merchantId);
        dest.writeString(merchantName);
        dest.writeString(merchantAlias);
        dest.writeString(imgUrl);
        dest.writeString(url);
        dest.writeString(fallRate);
        dest.writeInt(status);
        dest.writeString(promoReason);
        dest.writeString(pricePromoType);
        dest.writeString(appPriceOnly);
        dest.writeString(stock);
    }

    /**
     * Parcelable requires this public static CREATOR. The framework calls createFromParcel to
     * rebuild an item and newArray to size arrays of items.
     */
    public static final Creator<DiscoverItem> CREATOR = new Creator<DiscoverItem>() {
        @Override
        public DiscoverItem createFromParcel(Parcel in) {
            return new DiscoverItem(in);
        }

        @Override
        public DiscoverItem[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new DiscoverItem[size];
        }
    };

    /***************************************************************************
     ********************************* getter and setter ***********************
     ***************************************************************************/
    public String getAppPriceOnly() {
        return appPriceOnly;
    }

    public String getFallRate() {
        return fallRate;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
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

    public String[] getPricePromoTypeArray() {
        // Parses pricePromoType as a String array on every call. The result for null or malformed
        // text is decided by DiscoverItemSerializer.
        return DiscoverItemSerializer.deserialize(pricePromoType, String[].class);
    }

    public String getPromoReason() {
        return promoReason;
    }

    public String[] getPromoReasonArray() {
        // Applies the same parsing to promoReason.
        return DiscoverItemSerializer.deserialize(promoReason, String[].class);
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStock() {
        return stock;
    }

    public String getSubTitle() {
        return subTitle;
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

    public void setFallRate(String fallRate) {
        this.fallRate = fallRate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**************************************************************************************************
     ****************************************** toString **********************************************
     **************************************************************************************************/
    @Override
    public String toString() {
        // The serialized text fields from promoReason onward are printed without quotes, so their
        // raw stored text appears as it is, and nulls print as null.
        return "DiscoverItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", publishTime=" + publishTime +
                ", merchantId=" + merchantId +
                ", merchantName='" + merchantName + '\'' +
                ", merchantAlias='" + merchantAlias + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", url='" + url + '\'' +
                ", fallRate='" + fallRate + '\'' +
                ", status=" + status +
                ", promoReason=" + promoReason +
                ", pricePromoType=" + pricePromoType +
                ", appPriceOnly=" + appPriceOnly +
                ", stock=" + stock +
                '}';
    }
}
