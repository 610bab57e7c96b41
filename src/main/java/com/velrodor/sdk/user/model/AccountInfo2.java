package com.velrodor.sdk.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户资料 (table user_info of up_user.db)
 */
public class AccountInfo2 implements Parcelable {
    public String userId;
    public String name;
    public String sex;
    public String phone;
    public String email;
    public String birthday;
    public String stockAge;
    public String investType;
    public String province;
    public String city;
    public String remarks;
    public String createDate;
    public String headPic;
    public String userName;

    public AccountInfo2() {
    }

    public AccountInfo2(String userName) {
        this.userName = userName;
    }

    protected AccountInfo2(Parcel in) {
        userId = in.readString();
        name = in.readString();
        sex = in.readString();
        phone = in.readString();
        email = in.readString();
        birthday = in.readString();
        stockAge = in.readString();
        investType = in.readString();
        province = in.readString();
        city = in.readString();
        remarks = in.readString();
        createDate = in.readString();
        headPic = in.readString();
        userName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(birthday);
        dest.writeString(stockAge);
        dest.writeString(investType);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(remarks);
        dest.writeString(createDate);
        dest.writeString(headPic);
        dest.writeString(userName);
    }

    public static final Parcelable.Creator<AccountInfo2> CREATOR = new Parcelable.Creator<AccountInfo2>() {
        @Override
        public AccountInfo2 createFromParcel(Parcel in) {
            return new AccountInfo2(in);
        }

        @Override
        public AccountInfo2[] newArray(int size) {
            return new AccountInfo2[size];
        }
    };
}
