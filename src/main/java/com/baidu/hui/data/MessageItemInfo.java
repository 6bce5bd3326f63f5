/*
 * Parcelable message record whose constructor fills all five fields (id, content, sender, date,
 * avatarUrl) with fixed literal values. writeToParcel emits them in declaration order as one int
 * followed by four strings. MessageItemInfoCreator, exposed through CREATOR, has to read them back
 * in the same sequence.
 */
package com.baidu.hui.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageItemInfo implements Parcelable {

    public int id;
    public String content;
    public String sender;
    public String date;
    public String avatarUrl;
    
    public MessageItemInfo(){
        id = 1;
        content = "原创设计饰品/时尚     DeerLuck  售空  预购  月底发货";
        sender = "系统";
        date = "2015-04-02";
        avatarUrl = "http://img0.imgtn.bdimg.com/it/u=3609755653,3581483175&fm=21&gp=0.jpg";
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(sender);
        dest.writeString(date);
        dest.writeString(avatarUrl);
    }
    
    public static final Creator<MessageItemInfo> CREATOR = new MessageItemInfoCreator();
}
