/*
 * A bill record that moves between Android components as a Parcelable by packing every field into
 * one Bundle. equals and hashCode agree on a looser rule for description and photoPath, so entries
 * that differ only by null against empty text act as one key in hash-based collections. copy
 * builds a new entry field by field, and clone returns that copy.
 */
package com.meizu.flyme.wallet.entry;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Describe: bill entry <br />
 *
 */
public class BillEntry implements Parcelable, Cloneable
{
    /**
     * All fields travel in one Bundle keyed by name. The keys in writeToParcel and the Parcel
     * constructor must match, or values read back as defaults.
     */
    public static final Creator<BillEntry> CREATOR = new Creator<BillEntry>()
    {
        @Override
        public BillEntry[] newArray(int size) {
            // newArray and createFromParcel only delegate to these two helpers, so parcel reading
            // lives in the Parcel constructor.
            return createEntryArray(size);
        }

        @Override
        public BillEntry createFromParcel(Parcel in) {
            return createEntry(in);
        }

        public BillEntry createEntry(Parcel parcel) {
            return new BillEntry(parcel);
        }

        public BillEntry[] createEntryArray(int size) {
            return new BillEntry[size];
        }
    };

    public long billId;
    public long categoryId;
    public String category;
    public String label;
    public String date;
    public String amount;
    public String description;
    public int type;
    public String photoPath;
    public boolean categoryReadOnly;

    /**
     * Returns a field-by-field copy from copy(), which does not throw.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BillEntry() {
    }

    public BillEntry(Parcel in) {
        // Reads back the single Bundle written by writeToParcel, so one read takes everything this
        // entry put in the parcel.
        Bundle bundle = in.readBundle();
        // A key missing from the Bundle reads as 0, false or null through Bundle's default getters
        // rather than failing.
        billId = bundle.getLong("bill_id");
        categoryId = bundle.getLong("category_id");
        category = bundle.getString("category");
        label = bundle.getString("label");
        date = bundle.getString("date");
        amount = bundle.getString("amount");
        description = bundle.getString("description");
        type = bundle.getInt("type");
        photoPath = bundle.getString("photo_path");
        categoryReadOnly = bundle.getBoolean("category_read_only");
    }

    @Override
    public int describeContents() {
        // 0 because the Bundle holds only primitives and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong("bill_id", billId);
        bundle.putLong("category_id", categoryId);
        bundle.putString("category", category);
        bundle.putString("label", label);
        bundle.putString("date", date);
        bundle.putString("amount", amount);
        bundle.putString("description", description);
        bundle.putInt("type", type);
        bundle.putString("photo_path", photoPath);
        bundle.putBoolean("category_read_only", categoryReadOnly);
        out.writeBundle(bundle);
    }

    /**
     * A null description or photoPath counts as equal to an empty one. Other strings must match
     * exactly, with null-safe comparison.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof BillEntry)
        {
            BillEntry e = (BillEntry) o;
            // For example, description null against "" passes through TextUtils.isEmpty, but "a"
            // against null fails both tests and the entries differ.
            return (billId == e.billId && categoryId == e.categoryId && Objects.equals(category, e.category)
                    && Objects.equals(label, e.label) && Objects.equals(date, e.date) && Objects.equals(amount, e.amount)
                    && (Objects.equals(description, e.description) || (TextUtils.isEmpty(description) && TextUtils.isEmpty(e.description)))
                    && (Objects.equals(photoPath, e.photoPath) || (TextUtils.isEmpty(photoPath) && TextUtils.isEmpty(e.photoPath)))
                    && type == e.type && categoryReadOnly == e.categoryReadOnly);
        }

        // instanceof is false for null, so null also lands here.
        return false;
    }

    @Override
    public int hashCode()
    {
        // Empty or null description and photoPath hash as "", the same rule equals uses, so
        // entries equal under that rule get the same hash.
        return Objects.hash(billId, categoryId, category, label, date, amount,
                TextUtils.isEmpty(description) ? "" : description,
                TextUtils.isEmpty(photoPath) ? "" : photoPath,
                type, categoryReadOnly);
    }

    /**
     * Strings are immutable, so sharing their references gives the copy no aliasing with the
     * original.
     */
    public BillEntry copy()
    {
        BillEntry copy = new BillEntry();
        copy.billId = billId;
        copy.categoryId = categoryId;
        copy.category = category;
        copy.label = label;
        copy.date = date;
        copy.amount = amount;
        copy.description = description;
        copy.type = type;
        copy.photoPath = photoPath;
        copy.categoryReadOnly = categoryReadOnly;
        return copy;
    }
}
