/*
 * Rebuilds HuiDetailInfo objects from a Parcel for Android's Parcelable machinery.
 * createFromParcel and newArray delegate to typed helpers that fill the fields in a fixed order.
 */
package com.baidu.hui.data;

import android.os.Parcel;
import android.os.Parcelable;

final class HuiDetailInfoCreator implements Parcelable.Creator {
    public HuiDetailInfo[] createArray(int size) {
        return new HuiDetailInfo[size];
    }

    /**
     * Fields are read as id, content, author, type, itemInfo, imageUrl, detailUrl; Parcel data has
     * no field names, so this must match the order they were written or the values shift.
     */
    public HuiDetailInfo readFromParcel(Parcel source) {
        HuiDetailInfo detailInfo = new HuiDetailInfo();
        detailInfo.id = source.readInt();
        detailInfo.content = source.readString();
        detailInfo.author = source.readString();
        detailInfo.type = source.readInt();
        // HuiItemInfo's class loader is passed so the nested parcelable can be instantiated.
        detailInfo.itemInfo = (HuiItemInfo) source.readParcelable(HuiItemInfo.class.getClassLoader());
        detailInfo.imageUrl = source.readString();
        detailInfo.detailUrl = source.readString();
        return detailInfo;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
