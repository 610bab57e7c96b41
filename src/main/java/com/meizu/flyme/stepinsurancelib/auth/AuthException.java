/*
 * Checked exception for authentication failures; one constructor also stores an Intent that a
 * caller could launch to resolve the failure.
 */
package com.meizu.flyme.stepinsurancelib.auth;

import android.content.Intent;

public class AuthException extends Exception {

    private Intent resolutionIntent;


    public AuthException(String detailMessage) {
        super(detailMessage);
    }

    public AuthException(String detailMessage, Intent resolutionIntent) {
        super(detailMessage);
        this.resolutionIntent = resolutionIntent;
    }
}
