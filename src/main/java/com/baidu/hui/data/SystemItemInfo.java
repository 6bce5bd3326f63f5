/*
 * Parcelable system notice whose constructor fills all five fields (id, content, source, date,
 * imageUrl) with fixed literal values. writeToParcel emits one int followed by four strings in
 * declaration order. SystemItemInfoCreator reads them back in exactly that order to rebuild the
 * object.
 */
package com.baidu.hui.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemItemInfo implements Parcelable {

    public int id;
    public String content;
    public String source;
    public String date;
    public String imageUrl;
    
    public SystemItemInfo(){
        id = 1;
        content = "原创设计饰品/时尚     DeerLuck  售空  预购  月底发货";
        source = "系统";
        date = "2015-04-02";
        imageUrl = "http://img0.imgtn.bdimg.com/it/u=3609755653,3581483175&fm=21&gp=0.jpg";
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(source);
        dest.writeString(date);
        dest.writeString(imageUrl);
    }
    
    public static final Creator<SystemItemInfo> CREATOR = new SystemItemInfoCreator();
}
