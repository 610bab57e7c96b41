/*
 * Holds one bill as public, mutable fields and moves it between Android components through Parcel.
 * writeToParcel packs every field into a single Bundle, and CREATOR rebuilds the object from it
 * through the Bill(Parcel) constructor, so the keys used on both sides must stay identical. equals
 * and hashCode agree with each other by counting a null description or photo path the same as an
 * empty one. copy and clone both build a new instance from the same field values.
 */
package com.meizu.flyme.wallet.entry;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * All state travels through one Bundle in the parcel. Any new field must be added to the parcel
 * constructor, writeToParcel, equals, hashCode and copy.
 */
public class Bill implements Parcelable, Cloneable {

    /**
     * Parcel calls createFromParcel to rebuild a Bill, which hands the parcel to Bill(Parcel), and
     * calls newArray when it needs a typed array of the requested size.
     */
    public static final Parcelable.Creator<Bill> CREATOR
            = new Parcelable.Creator() {
        public Bill createFromParcel(Parcel source) {
            return new Bill(source);
        }

        public Bill[] newArray(int size) {
            return new Bill[size];
        }
    };

    public long billId;
    public long categoryId;
    public String categoryName;
    public String labelName;
    public String dateText;
    public String amountText;
    public String descriptionText;
    public int typeCode;
    public boolean categoryReadOnly;
    public String photoPath;


    /**
     * Delegates to copy() instead of super.clone(), so it never actually throws.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Bill() {
    }


    /**
     * Keys must match writeToParcel exactly; a missing key reads back as 0, null or false.
     */
    public Bill(Parcel in) {
        // The bundle read here is the one writeToParcel wrote as its only entry, so every field
        // comes out of this one bundle.
        Bundle bundle = in.readBundle();

        this.billId = bundle.getLong("bill_id");
        this.categoryId = bundle.getLong("category_id");
        this.categoryName = bundle.getString("category");
        this.labelName =  bundle.getString("label");
        this.dateText = bundle.getString("date");
        this.amountText = bundle.getString("amount");
        this.descriptionText = bundle.getString("description");
        this.typeCode = bundle.getInt("type");
        this.photoPath = bundle.getString("photo_path");
        this.categoryReadOnly = bundle.getBoolean("category_read_only");
    }

    @Override
    public int describeContents() {
        // Zero means no special content such as file descriptors; the bundle holds only longs, an
        // int, a boolean and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong("bill_id", this.billId);
        bundle.putLong("category_id", this.categoryId);
        bundle.putString("category", this.categoryName);
        bundle.putString("label", this.labelName);
        bundle.putString("date", this.dateText);
        bundle.putString("amount", this.amountText);
        bundle.putString("description", this.descriptionText);
        bundle.putInt("type", this.typeCode);
        bundle.putString("photo_path", this.photoPath);
        bundle.putBoolean("category_read_only", this.categoryReadOnly);

        // Writing only the bundle keeps the parcel layout to one entry, which is what the single
        // readBundle in the parcel constructor expects.
        dest.writeBundle(bundle);
    }

    /**
     * Description and photo path treat null and "" as equal; every other string must match
     * exactly, and null equals only null.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // comparisons.
        boolean result = obj instanceof Bill;
        if (result) {
            Bill target = (Bill)obj;
            // Example: a description of null on one side and "" on the other passes through the
            // isEmpty branch, while "a" against "" fails both branches and makes the bills
            // unequal.
            result = this.billId == target.billId
                    && this.categoryId == target.categoryId
                    && Objects.equals(this.categoryName, target.categoryName)
                    && Objects.equals(this.labelName, target.labelName)
                    && Objects.equals(this.dateText, target.dateText)
                    && Objects.equals(this.amountText, target.amountText)
                    && (Objects.equals(this.descriptionText, target.descriptionText)
                    || TextUtils.isEmpty(this.descriptionText)
                    && TextUtils.isEmpty(target.descriptionText))

                    && (Objects.equals(this.photoPath, target.photoPath)
                    || TextUtils.isEmpty(this.photoPath)
                    && TextUtils.isEmpty(target.photoPath))

                    && this.typeCode == target.typeCode
                    && this.categoryReadOnly == target.categoryReadOnly;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Empty description and photo path are hashed as "", so a bill with null and one with ""
        // in those fields, which equals treats as equal, also get the same hash.
        return Objects.hash(this.billId, this.categoryId, this.categoryName, this.labelName,
                this.dateText, this.amountText,
                TextUtils.isEmpty(this.descriptionText) ? "" : this.descriptionText,
                TextUtils.isEmpty(this.photoPath) ? "" : this.photoPath,
                this.typeCode, this.categoryReadOnly);
    }

    /**
     * Field-by-field copy; the strings are shared, which is harmless because they are immutable.
     */
    public Bill copy(){
        Bill bill = new Bill();
        bill.billId = this.billId;
        bill.categoryId = this.categoryId;
        bill.categoryName = this.categoryName;
        bill.labelName = this.labelName;
        bill.dateText = this.dateText;
        bill.amountText = this.amountText;
        bill.descriptionText = this.descriptionText;
        bill.typeCode = this.typeCode;
        bill.photoPath = this.photoPath;
        bill.categoryReadOnly = this.categoryReadOnly;
        return bill;
    }
}
