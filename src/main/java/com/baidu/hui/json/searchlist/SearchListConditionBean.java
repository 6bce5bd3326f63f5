/*
 * Holds a search-query condition (keyword, category ids, merchant ids) that can be passed through
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order:
 * keyword, then categoryIds, then merchantIds. If they differ, values are read into the wrong
 * fields. The getters never return null: an unset keyword reads as "" and an unset array as a new
 * one-element array holding 0, not an empty one.
 */
package com.baidu.hui.json.searchlist;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchListConditionBean implements Parcelable {

    public static final Parcelable.Creator<SearchListConditionBean> CREATOR = new Parcelable.Creator<SearchListConditionBean>() {

        @Override
        public SearchListConditionBean createFromParcel(Parcel source) {

            SearchListConditionBean temp = new SearchListConditionBean();

            temp.keyword = source.readString();

            // A null array written with writeIntArray comes back as null here, so unset arrays
            // stay unset after the round trip.
            temp.categoryIds = source.createIntArray();
            temp.merchantIds = source.createIntArray();

            return temp;
        }

        @Override
        public SearchListConditionBean[] newArray(int size) {

            return new SearchListConditionBean[size];
        }

    };

    int[] categoryIds;
    int[] merchantIds;

    String keyword;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 类别号
     */
    public int[] getCategoryIds() {
        if (categoryIds == null) {
            return new int[1];
        } else {
            return categoryIds;
        }
    }

    /**
     * 查询关键字
     */
    public String getKeyword() {
        if (keyword == null) {
            return "";
        } else {
            return keyword;
        }
    }

    /**
     * 商户ID
     */
    public int[] getMerchantIds() {
        if (merchantIds == null) {
            return new int[1];
        } else {
            return merchantIds;
        }
    }

    @Override
    public String toString() {
        // The arrays are concatenated directly, so they print as their type-and-hash string rather
        // than their elements.
        return "SearchList_condition_bean [" + " keyword = " + keyword + " , categoryIds = " + categoryIds
                + " , merchantIds = " + merchantIds + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(keyword);
        dest.writeIntArray(categoryIds);
        dest.writeIntArray(merchantIds);
    }

}
