/*
 * Holds the fields of an add payload: access token, CPLC string, applet type, status, a nested
 * DataEntity and a signature. Each field is set and read through plain accessors with no
 * validation. Both toString forms hand the whole object to JsonUtil.toJson.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class AddEntity {
    private String access_token;
    private String cplc;
    private String appletType;
    private String status;
    /**
     * Stores the caller's DataEntity reference, not a copy, so later changes to that object appear
     * in this entity's serialized form.
     */
    private DataEntity data;
    private String sign;

    public final String get_access_token() {
        return this.access_token;
    }

    public final void set_access_token(String access_token) {
        this.access_token = access_token;
    }

    public final String get_cplc() {
        return this.cplc;
    }

    public final void set_cplc(String cplc) {
        this.cplc = cplc;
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

    public final DataEntity get_data() {
        return this.data;
    }

    public final void set_data(DataEntity data) {
        this.data = data;
    }

    public final String get_sign() {
        return this.sign;
    }

    public final void set_sign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean debug) {
        return JsonUtil.toJson(this, debug);
    }
}
