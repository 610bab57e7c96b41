package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StringPairHolder objects through its parcel constructor, which reads first, then
 * second.
 */
final class StringPairHolderCreator implements Parcelable.Creator<StringPairHolder>
{
	public final StringPairHolder createFromParcel(Parcel paramParcel)
	{
		return new StringPairHolder(paramParcel);
	}

	public final StringPairHolder[] newArray(int paramInt)
	{
		return new StringPairHolder[paramInt];
	}
}
