package com.meizu.flyme.wallet.network.request;

/**
 * Implemented by AuthParamRequest; AuthRetryPolicy calls it once after an auth failure.
 */
public interface TokenRefresher {

    /**
     * Requests a fresh token.
     *
     * @return true if a new token was available.
     */
    public boolean refreshToken();
}
