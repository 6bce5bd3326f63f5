/*
 * Rebuilds PagedView.SavedState from a parcel and allocates typed arrays of it, as the
 * Parcelable.Creator contract requires.
 */
package com.baidu.hui.customview;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<PagedView.SavedState> {
    @Override
    public PagedView.SavedState createFromParcel(Parcel in) {
        return new PagedView.SavedState(in);
    }

    @Override
    public PagedView.SavedState[] newArray(int count) {
        return new PagedView.SavedState[count];
    }
}
