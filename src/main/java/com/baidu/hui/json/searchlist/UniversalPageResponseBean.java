/*
 * Holds the paging information returned with a search list (page number, page size, order,
 * order-by field, total count), which can be sent through an Android Parcel. The private Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: int, int, string,
 * string, int. The two must change together. Getters replace null with -1 for numbers and "" for
 * strings.
 */
package com.baidu.hui.json.searchlist;

import android.os.Parcel;
import android.os.Parcelable;

public class UniversalPageResponseBean implements Parcelable {

    private Integer pageNo;
    private Integer pageSize;
    private String order;
    private String orderBy;
    private Integer totalCount;

    /**
     * Leaves every field null, so each getter reports its default until a setter runs.
     */
    public UniversalPageResponseBean() {
    }

    /**
     * After a round trip, a null pageNo, pageSize or totalCount comes back as -1 rather than null,
     * because writeToParcel writes the getter values. A null order or orderBy comes back as null.
     */
    private UniversalPageResponseBean(Parcel in) {
        pageNo = in.readInt();
        pageSize = in.readInt();
        order = in.readString();
        orderBy = in.readString();
        totalCount = in.readInt();
    }

    public static final Parcelable.Creator<UniversalPageResponseBean> CREATOR =
            new Parcelable.Creator<UniversalPageResponseBean>() {
                @Override
                public UniversalPageResponseBean createFromParcel(Parcel in) {
                    return new UniversalPageResponseBean(in);
                }

                @Override
                public UniversalPageResponseBean[] newArray(int size) {
                    return new UniversalPageResponseBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrder() {
        return order == null ? "" : order;
    }

    public String getOrderBy() {
        return orderBy == null ? "" : orderBy;
    }

    /**
     * 当前第几页
     */
    public Integer getPageNo() {
        return pageNo == null ? -1 : pageNo;
    }

    /**
     * 一页几项
     */
    public Integer getPageSize() {
        return pageSize == null ? -1 : pageSize;
    }

    /**
     * 总数
     */
    public Integer getTotalCount() {
        return totalCount == null ? -1 : totalCount;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * 当前第几页
     */
    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * 一页几项
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 总数
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Shows the raw fields, so unset values print as null rather than the getter defaults.
        return "Universal_pageResponse_bean [" + " pageNo = " + pageNo + " , pageSize = " + pageSize + " , order = "
                + order + " , orderBy  = " + orderBy + " , totalCount  = " + totalCount + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeInt unboxes its argument, so the getters are written; they return -1 for a null
        // pageNo, pageSize or totalCount.
        dest.writeInt(getPageNo());
        dest.writeInt(getPageSize());
        dest.writeString(order);
        dest.writeString(orderBy);
        dest.writeInt(getTotalCount());

    }

}
