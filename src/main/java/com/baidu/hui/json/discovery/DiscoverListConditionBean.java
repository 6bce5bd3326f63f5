/*
 * Carries a discovery list's filter conditions (a keyword, three id arrays and a showExpired flag)
 * and moves them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel stores no
 * field names. The getters return a default in place of a missing value instead of null.
 */
package com.baidu.hui.json.discovery;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverListConditionBean implements Parcelable {
    String keyword;
    int[] categoryIds;
    int[] merchantIds;
    int[] discoveryIds;
    int showExpired;

    /**
     * A null field yields a fresh one-element array {0}, so a caller that changes it leaves the
     * bean untouched. A non-null field is returned as is, so changes to it write through to the
     * bean. getDiscoveryIds and getMerchantIds follow the same rule.
     */
    public int[] getCategoryIds() {
        if (categoryIds == null) {
            int[] defaultInt = new int[1];
            return defaultInt;
        } else {
            return categoryIds;
        }
    }

    public int[] getDiscoveryIds() {
        if (discoveryIds == null) {
            int[] defaultInt = new int[1];
            return defaultInt;
        } else {
            return discoveryIds;
        }
    }

    public String getKeyword() {
        if (keyword == null) {
            return "";
        } else {
            return keyword;
        }
    }

    public int[] getMerchantIds() {
        if (merchantIds == null) {
            int[] defaultInt = new int[1];
            return defaultInt;
        } else {
            return merchantIds;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscoverListConditionBean> CREATOR = new Creator<DiscoverListConditionBean>() {
        @Override
        public DiscoverListConditionBean createFromParcel(Parcel in) {
            DiscoverListConditionBean mSearchConditionBean = new DiscoverListConditionBean();
            mSearchConditionBean.keyword = in.readString();
            // createIntArray returns null when writeIntArray was given null. A null array
            // therefore survives the round trip, and the getters' defaults still apply after
            // unparcelling.
            mSearchConditionBean.categoryIds = in.createIntArray();
            mSearchConditionBean.merchantIds = in.createIntArray();
            mSearchConditionBean.discoveryIds = in.createIntArray();
            mSearchConditionBean.showExpired = in.readInt();
            return mSearchConditionBean;
        }

        @Override
        public DiscoverListConditionBean[] newArray(int size) {
            return new DiscoverListConditionBean[size];
        }
    };

    @Override
    public String toString() {
        return "SearchList_condition_bean [ keyword = " + keyword + " , categoryIds = " + categoryIds
                + " , merchantIds = " + merchantIds + ", discoveryIds = " + discoveryIds + ", showExpired = "
                + showExpired + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeIntArray(categoryIds);
        dest.writeIntArray(merchantIds);
        dest.writeIntArray(discoveryIds);
        dest.writeInt(showExpired);
    }

}
