/*
 * Adapts the library's result callback to SoterCallback, pairing each library result with one
 * SoterResult chosen from the registered network requests. When result.a() is true it takes the
 * last request that has a result. Otherwise it takes the first request whose result is not
 * successful, which gives the earliest failing request's message.
 */
package com.meizu.flyme.wallet.pwd.soter;

import com.meizu.flyme.wallet.pwd.soter.net.BaseSoterRequest;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;

import java.util.ArrayList;
import java.util.List;

public class SoterCallbackWrapper<T extends com.tencent.b.b.a.e> implements com.tencent.b.b.a.b<T> {
    private SoterCallback callback;
    /**
     * Created on the first addListener call; null entries are kept and skipped when picking.
     */
    private List<BaseSoterRequest<?>> listeners;

    SoterCallbackWrapper(SoterCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns this for chaining; the order of the calls sets the search order.
     */
    public SoterCallbackWrapper<T> addListener(BaseSoterRequest<?> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
        return this;
    }

    @Override
    public void a(T result) {
        notifyCallback(result);
    }

    void notifyCallback(T result) {
        if (callback != null) {
            // With no callback, no result is picked and nothing is reported.
            callback.onResult(result, pickNetResult(result.a()));
        }
    }

    /**
     * Example: with listeners [ask, authKey] and both results set, fromLast true returns authKey's
     * result. With fromLast false it returns ask's result if ask failed, and null if both
     * succeeded.
     */
    private SoterResult pickNetResult(boolean fromLast) {
        if (listeners != null && listeners.size() > 0) {
            if (fromLast) {
                for (int idx = listeners.size() - 1; idx >= 0; idx--) {
                    if (listeners.get(idx) != null && listeners.get(idx).getResult() != null) {
                        return listeners.get(idx).getResult();
                    }
                }
            } else {
                for (BaseSoterRequest<?> listener : listeners) {
                    if (listener != null && listener.getResult() != null && !listener.getResult().isSuccess()) {
                        return listener.getResult();
                    }
                }
            }
        }

        // Null when no listener matches or none were added; SoterErrorFormatter then falls back to
        // the library code.
        return null;
    }
}
