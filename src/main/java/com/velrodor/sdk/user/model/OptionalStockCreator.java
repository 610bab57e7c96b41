package com.velrodor.sdk.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of OptionalStock.
 */
final class OptionalStockCreator implements Parcelable.Creator<OptionalStock> {
    @Override
    public OptionalStock createFromParcel(Parcel source) {
        return new OptionalStock(source);
    }

    @Override
    public OptionalStock[] newArray(int size) {
        return new OptionalStock[size];
    }
}
