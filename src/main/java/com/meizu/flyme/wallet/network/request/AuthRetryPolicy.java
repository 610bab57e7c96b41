package com.meizu.flyme.wallet.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Auth failures get one token refresh and retry that does not count toward maxRetries. Other
 * errors back off until retryCount exceeds maxRetries.
 */
public class AuthRetryPolicy implements RetryPolicy {

    /**
     * The current timeout in milliseconds.
     */
    private int timeoutMs;

    /**
     * The maximum number of attempts.
     */
    private final int maxRetries;

    /**
     * The current retry count.
     */
    private int retryCount;

    /**
     * The backoff multiplier for the policy.
     */
    private final float backoffMultiplier;
    private TokenRefresher tokenRefresher;
    private boolean authRetried = false;

    public AuthRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier, TokenRefresher tokenRefresher) {
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
        this.tokenRefresher = tokenRefresher;
    }

    /**
     * Creates a new retry policy with default settings.
     */
    public AuthRetryPolicy(TokenRefresher tokenRefresher) {
        // With 0 retries only auth failures are retried. On any other error retryCount becomes 1,
        // 1 <= 0 is false, and the error is rethrown.
        this(20000, 0, 0.0F, tokenRefresher);
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasRetriesLeft() {
        return retryCount <= maxRetries;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        if (error instanceof AuthFailureError) {
            if (authRetried) {
                throw error;
            } else {
                // Set before refreshing, so a second auth failure rethrows even if this refresh
                // succeeded.
                authRetried = true;
            }
            if (tokenRefresher.refreshToken()) {
            } else {
                throw error;
            }
        } else {
            retryCount++;
            // Example: 20000 ms with multiplier 1.0 becomes 40000 ms. A multiplier of 0 keeps the
            // timeout unchanged.
            timeoutMs += (timeoutMs * backoffMultiplier);
            if (!hasRetriesLeft()) {
                throw error;
            }
        }
    }
}
