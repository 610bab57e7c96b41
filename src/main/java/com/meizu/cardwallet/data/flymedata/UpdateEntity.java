/*
 * Carries the fields of a status-change payload: access token, CPLC, applet type, the status moved
 * from and the status moved to, a nested DataEntity and a signature. Accessors store values as
 * given. Both toString forms pass the object to JsonUtil.toJson.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class UpdateEntity {
    private String access_token;
    private String cplc;
    private String appletType;
    /**
     * fromStatus and toStatus are plain Strings with no check that they are valid VAL_STATUS codes
     * or that moving from one to the other is allowed.
     */
    private String fromStatus;
    private String toStatus;
    /**
     * Holds the caller's DataEntity reference, so edits made to that object after setting it
     * appear here too.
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

    public final String get_fromStatus() {
        return this.fromStatus;
    }

    public final void set_fromStatus(String fromStatus) {
        this.fromStatus = fromStatus;
    }

    public final String get_toStatus() {
        return this.toStatus;
    }

    public final void set_toStatus(String toStatus) {
        this.toStatus = toStatus;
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
