package com.velrodor.sdk.user.model;

/**
 * One stock of the user's watchlist (table optional of up_user.db), with its last quote.
 */
public final class OptionalItem {

    public String uid;
    public String platform;
    public int groupId;
    // ordering key from UPUniquePositionJNI; the list is shown in this order
    public String position;
    // 1 listed, 0 removed; rows that come from the server are listed
    public int status = 1;
    public long deleteTime;
    public long updateTime;
    public long createTime;
    public int setCode;
    public String code;
    public String name;
    public int category;
    public int precise;
    public double nowPrice;
    public double changeValue;
    public double changeRatio;
    public double totalMarketValue;
    public boolean hasMarginMark;
    public boolean hasSecuritiesMark;
    public int tradeStatus;
    // changed locally and not yet uploaded
    public boolean needSync;
    public double preClose;
    public double buyPrice;
    public double sellPrice;
    public double amount;
    // the server's id and notes of a synced item
    public String id;
    public String remark;
    public String tag;
    public String extra;
}
