/*
 * Parcelable model holding a text string and a string array. writeToParcel writes the text and
 * then the array, and the Parcel constructor reads them back in the same order for CREATOR.
 */
package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

public class StringArrayHolder extends BaseModel
		implements Parcelable
{

    private String text;
    private String values[];
    public static final Parcelable.Creator CREATOR = new StringArrayHolderCreator();

    public StringArrayHolder()
    {
    }

    public StringArrayHolder(Parcel parcel)
    {
        text = parcel.readString();
        // createStringArray reads the length-prefixed array written by writeStringArray. A null
        // array comes back as null.
        values = parcel.createStringArray();
    }

    public String getText()
    {
        return text;
    }

    public void setText(String s)
    {
        text = s;
    }

    public String[] getValues()
    {
        return values;
    }

    public void setValues(String as[])
    {
        values = as;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Does not call the base write. BaseModel writes nothing, so the layout is unaffected.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(text);
        parcel.writeStringArray(values);
    }

}
