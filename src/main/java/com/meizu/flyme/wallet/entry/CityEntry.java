package com.meizu.flyme.wallet.entry;

import android.text.TextUtils;

import com.meizu.flyme.wallet.utils.PinyinUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One city of the list a page hands to ChooseCityActivity: its code and name, and the pinyin of the
 * name's first character for the letter index.
 */
public class CityEntry implements Serializable, Comparable<CityEntry> {

    private String code;
    private String name;
    private String first_pinyin;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_pinyin() {
        return first_pinyin;
    }

    public void initFirstLetterPinyin() {
        ArrayList<PinyinUtils.PinyinResult> results = PinyinUtils.getInstance().getPinyinResults(name);
        if (results != null && results.size() > 0) {
            first_pinyin = results.get(0).pinyin;
        }
    }

    /**
     * Orders by the first character's pinyin; an entry without one comes first.
     */
    @Override
    public int compareTo(CityEntry other) {
        if (TextUtils.isEmpty(this.first_pinyin)) {
            return TextUtils.isEmpty(other.first_pinyin) ? 0 : -1;
        }
        if (TextUtils.isEmpty(other.first_pinyin)) {
            return 1;
        }
        return this.first_pinyin.compareTo(other.first_pinyin);
    }

    @Override
    public String toString() {
        return "CityEntry{code=" + code + ", name=" + name + ", first_pinyin=" + first_pinyin + "}";
    }
}
