/*
 * Checked exception whose message ServerRequestManager passes to the callback's onFailure.
 */
package com.meizu.flyme.stepinsurancelib.server;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
