/*
 * Wraps one icon name so it can pass between components as a Parcelable. The parcel holds just
 * that string: writeToParcel writes it, and CREATOR reads it back through the protected
 * constructor.
 */
package com.meizu.flyme.wallet.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryIconEntry implements Parcelable{
    private String iconName;

    public CategoryIconEntry(String iconName){
        this.iconName = iconName;
    }

    public String getIconName() {
        return iconName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconName);
    }

    protected CategoryIconEntry(Parcel in) {
        this.iconName = in.readString();
    }

    /**
     * createFromParcel and newArray delegate to helpers that call the Parcel constructor and
     * allocate the array.
     */
    public static final Parcelable.Creator<CategoryIconEntry> CREATOR = new Parcelable.Creator<CategoryIconEntry>() {
        @Override
        public CategoryIconEntry[] newArray(int size) {
            return createEntryArray(size);
        }

        @Override
        public CategoryIconEntry createFromParcel(Parcel in) {
            return createEntry(in);
        }

        public CategoryIconEntry createEntry(Parcel parcel) {
            return new CategoryIconEntry(parcel);
        }

        public CategoryIconEntry[] createEntryArray(int size) {
            return new CategoryIconEntry[size];
        }
    };
}
