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
    public ListHolder(Parcel paramParcel) {
        this.items = new ArrayList();
        paramParcel.readList(this.items, ListHolder.class.getClassLoader());
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeList(this.items);
    }

    public List getItems() {
        return this.items;
    }

    public void setItems(List paramList) {
        this.items = paramList;
    }
}
