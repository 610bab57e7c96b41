/*
 * Holds one transaction record as five strings and passes it between components as a Parcelable.
 * writeToParcel packs the fields into a single Bundle under fixed keys, and the Parcel
 * constructor, reached through CREATOR, reads them back by the same keys. A key renamed on only
 * one side reads back as null.
 */
package com.meizu.flyme.wallet.entry;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TransRecordEntry implements Parcelable
{
    /**
     * createFromParcel and newArray delegate to helpers that call the Parcel constructor and
     * allocate the array.
     */
    public static final Parcelable.Creator<TransRecordEntry> CREATOR = new Parcelable.Creator<TransRecordEntry>()
    {
        @Override
        public TransRecordEntry[] newArray(int size) {
            return createEntryArray(size);
        }

        @Override
        public TransRecordEntry createFromParcel(Parcel in) {
            return createEntry(in);
        }

        public TransRecordEntry createEntry(Parcel parcel) {
            return new TransRecordEntry(parcel);
        }

        public TransRecordEntry[] createEntryArray(int size) {
            return new TransRecordEntry[size];
        }
    };

    public String time;
    public String amount;
    public String type;
    public String location;
    public String status;

    public TransRecordEntry() {
    }

    public TransRecordEntry(Parcel in) {
        Bundle bundle = in.readBundle();
        // These keys must match those in writeToParcel, since getString returns null for any key
        // it does not find.
        time = bundle.getString("time");
        amount = bundle.getString("amount");
        type = bundle.getString("type");
        location = bundle.getString("location");
        status = bundle.getString("status");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bundle.putString("amount", amount);
        bundle.putString("type", type);
        bundle.putString("location", location);
        bundle.putString("status", status);
        out.writeBundle(bundle);
    }
}
