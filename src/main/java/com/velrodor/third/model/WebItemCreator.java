/*
 * Parcelable creator for WebItem: createFromParcel builds an item with WebItem's Parcel
 * constructor, and newArray returns a null-filled array of the requested size, both through the
 * public createItem and createArray methods.
 */
package com.velrodor.third.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WebItemCreator implements Parcelable.Creator<WebItem> {

    /**
     * {@inheritDoc}
     */
    @Override
    public WebItem createFromParcel(Parcel source) {
        return createItem(source);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WebItem[] newArray(int size) {
        return createArray(size);
    }

    /**
     * 创建WebItem
     */
    public WebItem createItem(Parcel parcel) {
        return new WebItem(parcel);
    }

    /**
     * 创建WebItem数组
     */
    public WebItem[] createArray(int size) {
        return new WebItem[size];
    }
}
