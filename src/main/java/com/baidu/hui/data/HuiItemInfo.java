/*
 * Parcelable deal item whose constructor sets every field to a fixed literal value, so a new
 * instance has all its text filled and isLiked false. writeToParcel flattens the thirteen fields
 * in declaration order. HuiItemInfoCreator, exposed through CREATOR, has to consume them in that
 * same order for the fields to line up.
 */
package com.baidu.hui.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HuiItemInfo implements Parcelable {

    public int id;
    public int likeNum;
    public int commentNum;
    public String title;
    public String mall;
    public String reason;
    public String price;
    public String thumbnailUrl;
    public String detailUrl;
    public String mallDetailUrl;
    public String time;
    public String imageUrl;
    public boolean isLiked;

    public HuiItemInfo() {
        id = 1;
        likeNum = 1;
        commentNum = 12;
        title = "限华北：SONY 索尼NWZ-A15 16GB 音乐播放器";
        mall = "京东商城";
        reason = "索尼NWZ-A15是索尼于今年发布的Walkman系列新品，这款音乐播放器外观延续索尼A系列传统造型";
        price = "1099元包邮（1299-20）";
        thumbnailUrl = "http://ym.zdmimg.com/201503/17/55080521611aa316.png_d200.jpg";
        detailUrl = "http://www.smzdm.com/p/662661";
        mallDetailUrl = "http://re.jd.com/cps/item/1287661.html?cu=true&utm_source=www.smzdm.com&utm_medium=tuiguang&utm_campaign=t_4298_AAYH&utm_term=8de5c65c99a040bdbec91b2ffe787947";
        time = "18:43";
        imageUrl = "http://y.zdmimg.com/201503/24/5510dce96376d9530.png";
        isLiked = false;// default is not liked
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(likeNum);
        dest.writeInt(commentNum);
        dest.writeString(title);
        dest.writeString(mall);
        dest.writeString(reason);
        dest.writeString(price);
        dest.writeString(thumbnailUrl);
        dest.writeString(detailUrl);
        dest.writeString(mallDetailUrl);
        dest.writeString(time);
        dest.writeString(imageUrl);
        // isLiked goes out as a single byte, 1 for true and 0 for false, and the reading side has
        // to turn that byte back into a boolean.
        dest.writeByte(isLiked ? (byte) 1 : 0);
    }

    @Override
    public String toString() {
        return "HuiItemInfo [mID=" + id + ", mLikeNum=" + likeNum + ", mCommentNum=" + commentNum + ", mTitle=" + title
                + ", mMall=" + mall + ", mResone=" + reason + ", mPrice=" + price + ", mThumbnailUrl=" + thumbnailUrl
                + ", mDetailUrl=" + detailUrl + ", mMallDetailUrl=" + mallDetailUrl + ", mTime=" + time
                + ", mIsLiked=" + isLiked + "]";
    }

    public static final Creator<HuiItemInfo> CREATOR = new HuiItemInfoCreator();
}
