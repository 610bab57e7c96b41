/*
 * Tracks four independent payment-setup flags: identity verification, phone number binding, pay
 * password set, and fingerprint payment. Each flag has its own setter and getter, and no flag
 * depends on another.
 */
package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

@Keep
public class PaySettingsStatus {
    private boolean identityVerified;
    private boolean phoneNumberBind;
    private boolean payPasswordSet;
    private boolean payByFingerprint;

    /**
     * Sets every flag back to false, the same state as a new instance. A reused object then reads
     * exactly like a fresh one.
     */
    public void resetAll() {
        identityVerified = false;
        phoneNumberBind = false;
        payPasswordSet = false;
        payByFingerprint = false;
    }

    public void setIdentityVerified(boolean identityVerified) {
        this.identityVerified = identityVerified;
    }

    public void setPhoneNumberBind(boolean phoneNumberBind) {
        this.phoneNumberBind = phoneNumberBind;
    }

    public void setPayPasswordSet(boolean payPasswordSet) {
        this.payPasswordSet = payPasswordSet;
    }

    public void setPayByFingerprint(boolean payByFingerprint) {
        this.payByFingerprint = payByFingerprint;
    }

    public boolean isIdentityVerified() {
        return identityVerified;
    }

    public boolean isPhoneNumberBind() {
        return phoneNumberBind;
    }

    public boolean isPayPasswordSet() {
        return payPasswordSet;
    }

    public boolean isPayByFingerprint() {
        return payByFingerprint;
    }
}
