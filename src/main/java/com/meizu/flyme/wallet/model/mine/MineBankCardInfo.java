/*
 * Plain holder for one bank card's details: bank name, last four digits, account type, icon, phone
 * and whether it may be unbound, plus three long values. It has no logic beyond getters and
 * setters, and @Keep keeps its names through code shrinking.
 */
package com.meizu.flyme.wallet.model.mine;

import android.support.annotation.Keep;

@Keep
public class MineBankCardInfo {

    private String bankName;
    /**
     * A String rather than a number so leading zeros survive; "0042" stored as an int would become
     * 42.
     */
    private String bankNoLast4;
    /**
     * The meaning of each int value is not defined in this class.
     */
    private int bankAccType; //银行储蓄类型
    /**
     * A long, unlike the four-digit String above.
     */
    private long bankAccNoIndex;
    private String paymentType;
    private String bankIcon;
    /**
     * Defaults to false, so unbinding stays disallowed until the setter is called with true.
     */
    private boolean allowUnbind;
    private String phone;
    private long st;
    private long dt;
    private long mt;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNoLast4() {
        return bankNoLast4;
    }

    public void setBankNoLast4(String bankNoLast4) {
        this.bankNoLast4 = bankNoLast4;
    }

    public int getBankAccType() {
        return bankAccType;
    }

    public void setBankAccType(int bankAccType) {
        this.bankAccType = bankAccType;
    }

    public long getBankAccNoIndex() {
        return bankAccNoIndex;
    }

    public void setBankAccNoIndex(long bankAccNoIndex) {
        this.bankAccNoIndex = bankAccNoIndex;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public boolean isAllowUnbind() {
        return allowUnbind;
    }

    /**
     * The parameter is spelled allowUnBind, but it still assigns the allowUnbind field.
     */
    public void setAllowUnbind(boolean allowUnBind) {
        this.allowUnbind = allowUnBind;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getSt() {
        return st;
    }

    public void setSt(long st) {
        this.st = st;
    }

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public long getMt() {
        return mt;
    }

    public void setMt(long mt) {
        this.mt = mt;
    }
}
