package com.baidu.hui.data;

import android.os.Parcel;

final class MessageItemInfoCreator implements android.os.Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return newInfoArray(size);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}
	
    /**
     * Fields are read in this order: id, content, sender, date, avatarUrl. A Parcel has no field
     * names, so the writing side must use exactly the same order.
     */
    public MessageItemInfo readFromParcel(Parcel parcel)
    {
    	MessageItemInfo p = new MessageItemInfo();

        p.id = parcel.readInt();
        p.content = parcel.readString();
        p.sender = parcel.readString();
        p.date = parcel.readString();
        p.avatarUrl = parcel.readString();
        
        return p;
    	
    }
    
    public MessageItemInfo[] newInfoArray(int i)
    {
        return new MessageItemInfo[i];
    }

}
