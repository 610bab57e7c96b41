package com.unionpay.tsmservice.b;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ListHolder extends BaseModel {
    public static final Parcelable.Creator<ListHolder> CREATOR = new ListHolderCreator();
    private List items;

    public ListHolder() {
    }

    /**
     * The list is never null after reading from a parcel. Elements are resolved through the class
     * loader of this class.
     */
    public ListHolder(Parcel parcel) {
        this.items = new ArrayList();
        parcel.readList(this.items, ListHolder.class.getClassLoader());
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeList(this.items);
    }

    public List getItems() {
        return this.items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
