/*
 * Groups the data of one card applet: CPLC, serial number, IMEI, applet type, status, card number,
 * an application record, a map of top-up records and two free-form string fields. AddEntity and
 * UpdateEntity each carry one of these in their data field, so its JSON, produced by
 * JsonUtil.toJson, nests inside theirs. Accessors store and return references without copying or
 * checking.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

import java.util.HashMap;

public class DataEntity {
    private String cplc;
    private String sn;
    private String appletType;
    private String status;
    private String imei;
    private String cardNo;
    /**
     * Nested ApplyRecordEntity, null until set_applyRecord is called.
     */
    private ApplyRecordEntity applyRecord;
    /**
     * A raw HashMap, so the compiler checks neither key nor value types, and whatever the caller
     * puts in is what gets serialized.
     */
    private HashMap topupRecordsMap;
    private String dbData;
    private String extraData;

    public final String get_cplc() {
        return this.cplc;
    }

    public final void set_cplc(String cplc) {
        this.cplc = cplc;
    }

    public final String get_sn() {
        return this.sn;
    }

    public final void set_sn(String sn) {
        this.sn = sn;
    }

    public final String get_imei() {
        return this.imei;
    }

    public final void set_imei(String imei) {
        this.imei = imei;
    }

    public final String get_appletType() {
        return this.appletType;
    }

    public final void set_appletType(String appletType) {
        this.appletType = appletType;
    }

    public final String get_status() {
        return this.status;
    }

    public final void set_status(String status) {
        this.status = status;
    }

    public final String get_cardNo() {
        return this.cardNo;
    }

    public final void set_cardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final ApplyRecordEntity get_applyRecord() {
        return this.applyRecord;
    }

    public final void set_applyRecord(ApplyRecordEntity applyRecord) {
        this.applyRecord = applyRecord;
    }

    /**
     * Returns the live map, so a caller that modifies it changes this entity's contents directly.
     */
    public final HashMap get_topupRecordsMap() {
        return this.topupRecordsMap;
    }

    public final void set_topupRecordsMap(HashMap topupRecordsMap) {
        this.topupRecordsMap = topupRecordsMap;
    }

    public final String get_dbData() {
        return this.dbData;
    }

    public final void set_dbData(String dbData) {
        this.dbData = dbData;
    }

    public final String get_extraData() {
        return this.extraData;
    }

    public final void set_extraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean debug) {
        return JsonUtil.toJson(this, debug);
    }
}
