/*
 * Parcelable detail record whose constructor fills every field, including a nested HuiItemInfo,
 * with fixed literal values. writeToParcel writes the fields in a fixed order (id, content,
 * author, type, item, imageUrl, detailUrl). HuiDetailInfoCreator, exposed through CREATOR, has to
 * read them back in that same order.
 */
package com.baidu.hui.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HuiDetailInfo implements Parcelable {

    public int id;
    public String content;
    public String author;
    public int type;
    public HuiItemInfo itemInfo;
    public String imageUrl;
    public String detailUrl;

    public HuiDetailInfo() {
        id = 1;
        itemInfo = new HuiItemInfo();
        type = 3;
        detailUrl = "http://item.m.jd.com/product/1312488.html";
        author = "demo_user";
        content = "内容：索尼NWZ-A15是索尼于今年发布的Walkman系列新品，这款音乐播放器外观延续索尼A系列传统造型";
        imageUrl ="http://ym.zdmimg.com/201504/16/552f0c8db6040.jpg_e600.jpg";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(author);
        dest.writeInt(type);
        dest.writeParcelable(itemInfo, 1);
        dest.writeString(imageUrl);
        dest.writeString(detailUrl);
    }
    
    public static final Creator<HuiDetailInfo> CREATOR = new HuiDetailInfoCreator();
}
