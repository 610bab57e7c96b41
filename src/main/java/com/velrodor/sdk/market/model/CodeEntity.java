package com.velrodor.sdk.market.model;

/**
 * One security of the local code table (up_market.db), filled from the code table update.
 */
public final class CodeEntity {

    public int setCode = 0;
    public String code = "";
    public String normalizedCode = "";
    public String name = "";
    public String normalizedName = "";
    // pinyin of the name, several readings joined by "☆"
    public String pinyin = "";
    public int category = 0;
    public int unit = 0;
    public int precise = 0;
    public long version = 0;
    public boolean deleted = false;
}
