/*
 * Parcelable creator that builds StringPairHolder objects from a parcel and allocates
 * StringPairHolder arrays.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

final class StringPairHolderCreator implements Parcelable.Creator<StringPairHolder>
{
	public final StringPairHolder createFromParcel(Parcel parcel)
	{
		return new StringPairHolder(parcel);
	}

	public final StringPairHolder[] newArray(int size)
	{
		return new StringPairHolder[size];
	}
}
