/*
 * Raw Parcelable.Creator for SystemItemInfo. createFromParcel builds a default instance and
 * overwrites its five fields in the order writeToParcel wrote them, and newArray returns a typed
 * SystemItemInfo array.
 */
package com.baidu.hui.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SystemItemInfoCreator implements Parcelable.Creator {

    public SystemItemInfo readFromParcel(Parcel source) {
        SystemItemInfo item = new SystemItemInfo();
        // The reads must mirror the write order id, content, source, date, imageUrl; swapping two
        // of them would put strings into the wrong fields.
        item.id = source.readInt();
        item.content = source.readString();
        item.source = source.readString();
        item.date = source.readString();
        item.imageUrl = source.readString();
        return item;
    }

    public SystemItemInfo[] newSystemItemArray(int size) {
        return new SystemItemInfo[size];
    }
    
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSystemItemArray(size);
    }

}
