/*
 * Search condition of a promotion list, passed between Android components as a Parcelable. CREATOR
 * rebuilds a bean from a Parcel in the same field order that writeToParcel writes: keyword, then
 * the category, merchant and discovery id arrays, then showExpired. The array getters replace a
 * null array with a one-element array, and getKeyword replaces a null keyword with "".
 */
package com.baidu.hui.json.promotion;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionListConditionBean implements Parcelable {
    String   keyword;
    int[]     categoryIds;
    int[]     merchantIds;
    int[]   discoveryIds;
    int       showExpired;
    
    /**
     * The reads must stay in the same order as the writes in writeToParcel; if they are reordered
     * or a field is added to only one side, every later field is read from the wrong place.
     */
    public static final Parcelable.Creator<PromotionListConditionBean> CREATOR = new Creator<PromotionListConditionBean>() {
        @Override
        public PromotionListConditionBean createFromParcel(Parcel source) {
            PromotionListConditionBean bean = new PromotionListConditionBean();
            bean.keyword = source.readString();
            bean.categoryIds = source.createIntArray();
            bean.merchantIds = source.createIntArray();
            bean.discoveryIds = source.createIntArray();
            bean.showExpired = source.readInt();
            return bean;
        }

        @Override
        public PromotionListConditionBean[] newArray(int size) {
            return new PromotionListConditionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null array is returned as new int[1], which holds one 0, not an empty array. Callers
     * therefore see a length of 1 and an id of 0. The other two array getters behave the same way.
     */
    public int[] getCategoryIds() {
        return categoryIds == null ? new int[1] : categoryIds;
    }
    
    public int[] getDiscoveryIds() {
        return discoveryIds == null ? new int[1] : discoveryIds;
    }


    public String getKeyword() {
        return keyword == null ? "" : keyword;
    }


    public int[] getMerchantIds() {
        return merchantIds == null ? new int[1] : merchantIds;
    }
    
    @Override
    public String toString() {
        return "SearchList_condition_bean [ keyword = " + keyword + " , categoryIds = " + categoryIds + " , merchantIds = "
                + merchantIds + ", discoveryIds = " + discoveryIds
                + ", showExpired = " + showExpired + "]";
    }


    /**
     * The arrays are written even when null, because the Parcel records a null array and
     * createIntArray reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeIntArray(categoryIds);
        dest.writeIntArray(merchantIds);
        dest.writeIntArray(discoveryIds);
        dest.writeInt(showExpired);
    }
}
