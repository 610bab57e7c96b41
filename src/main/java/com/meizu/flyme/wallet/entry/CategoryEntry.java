/*
 * Holds one record category and passes it across components as a Parcelable. copy and clone both
 * build a fresh instance field by field. Natural ordering goes through compareByScore and puts
 * higher scores first. Parcel fields are written and read in one fixed order.
 */
package com.meizu.flyme.wallet.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.flyme.wallet.util.SysUtils;

/**
 * Describe: record category entry. <br />
 *
 */
public class CategoryEntry implements Parcelable, Cloneable, Comparable
{
    public static final Creator<CategoryEntry> CREATOR = new Creator<CategoryEntry>()
    {
        @Override
        public CategoryEntry[] newArray(int size) {
            return createEntryArray(size);
        }

        @Override
        public CategoryEntry createFromParcel(Parcel in) {
            return createEntry(in);
        }

        public CategoryEntry createEntry(Parcel parcel) {
            return new CategoryEntry(parcel);
        }

        public CategoryEntry[] createEntryArray(int size) {
            return new CategoryEntry[size];
        }
    };

    public String id;
    public String code;
    public String name;
    public int type;
    public String iconUrl;
    public boolean localized;
    public double score;
    public boolean pinned;
    public int sortOrder;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() instead of calling super.clone, so it never throws
        // CloneNotSupportedException.
        return copy();
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a CategoryEntry throws ClassCastException. With scores 5.0 and
        // 2.0, the 5.0 entry sorts first.
        return compareByScore((CategoryEntry) o);
    }

    public boolean isEssential() {
        // Codes are compared case-sensitively, and a null code gives false.
        return "daily_necessities".equals(code) || "income".equals(code);
    }

    public String getDisplayName() {
        // Localized entries look up their text by code; the others show the stored name.
        return localized  ? SysUtils.getLocalizedString(code) : name;
    }

    public CategoryEntry copy()
    {
        // Every field is a primitive or a String, so this copy shares no mutable state with the
        // original.
        CategoryEntry copy = new CategoryEntry();
        copy.id = id;
        copy.code = code;
        copy.name = name;
        copy.type = type;
        copy.iconUrl = iconUrl;
        copy.localized = localized;
        copy.score = score;
        copy.pinned = pinned;
        copy.sortOrder = sortOrder;
        return copy;
    }

    /**
     * Compares o.score against score. For example, o.score 5.0 and score 2.0 give a positive
     * value, so this entry sorts after o. Scores less than 1 apart, such as 3.7 against 3.2, do not tie.
     */
    public int compareByScore(CategoryEntry o) {
        return Double.compare(o.score, score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.iconUrl);
        // pinned is written before localized, and the Parcel constructor reads them in the same
        // order. Both sequences must stay in step, because the Parcel carries no field names.
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        dest.writeByte(localized ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.score);
        dest.writeInt(this.sortOrder);
    }

    public CategoryEntry() {
    }

    protected CategoryEntry(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.iconUrl = in.readString();
        this.pinned = in.readByte() != 0;
        this.localized = in.readByte() != 0;
        this.score = in.readDouble();
        this.sortOrder = in.readInt();
    }
}
