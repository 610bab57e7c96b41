package com.meizu.flyme.stepinsurancelib.hybrid;

/**
 * Handles a non-http URL the page navigates to; returns true when handled.
 */
public interface UrlInterceptor {

    boolean intercept(String url);
}
