/*
 * Parcelable.Creator behind StockQuote.CREATOR: the raw Object methods delegate to typed helpers
 * that build a StockQuote from a Parcel or allocate an empty StockQuote array.
 */
package com.velrodor.sdk.market;

import android.os.Parcel;
import android.os.Parcelable;

final class StockQuoteCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readQuote(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newQuoteArray(size);
    }

    public StockQuote readQuote(Parcel source) {
        return new StockQuote(source);
    }

    public StockQuote[] newQuoteArray(int size) {
        return new StockQuote[size];
    }
}
