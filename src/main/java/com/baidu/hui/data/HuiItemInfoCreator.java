/*
 * Rebuilds HuiItemInfo objects from a Parcel for Android's Parcelable machinery. createFromParcel
 * and newArray forward to typed helpers.
 */
package com.baidu.hui.data;

import android.os.Parcel;
import android.os.Parcelable;

final class HuiItemInfoCreator implements Parcelable.Creator {
    public HuiItemInfo[] createArray(int size) {
        return new HuiItemInfo[size];
    }

    /**
     * Reads id, likeNum, commentNum, then the nine strings from title to imageUrl, then isLiked;
     * Parcel data has no field names, so this order must match the order the values were written.
     */
    public HuiItemInfo readFromParcel(Parcel source) {
        HuiItemInfo info = new HuiItemInfo();
        info.id = source.readInt();
        info.likeNum = source.readInt();
        info.commentNum = source.readInt();
        info.title = source.readString();
        info.mall = source.readString();
        info.reason = source.readString();
        info.price = source.readString();
        info.thumbnailUrl = source.readString();
        info.detailUrl = source.readString();
        info.mallDetailUrl = source.readString();
        info.time = source.readString();
        info.imageUrl = source.readString();
        // The flag travels as one byte: any nonzero value reads as true, zero as false.
        info.isLiked = (source.readByte() != 0);
        return info;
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
