/*
 * Pairs a QuoteRequest with the callback waiting on its result, plus a mutable type marker;
 * isValid accepts only a non-null cached request, and toString renders every entry as text.
 */
package com.velrodor.sdk.market.dispatch;

import android.text.TextUtils;

import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.MarketCallback;

final class PendingRequest {

    final QuoteRequest request;
    final MarketCallback callback;

    /**
     * Only the value 1 has an effect in the shown code: it adds the MoneyFlow prefix in toString.
     */
    int type = 0;

    PendingRequest(QuoteRequest request, MarketCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    boolean isValid() {
        return (request != null) && request.isCached();
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        if (type == 1) {
            buf.append("for MoneyFlow");
        }
        // Example: type 1 with entries (5, "A") and (6, "") gives "for MoneyFlow,
        // setCode=5->code=A, setCode=6".
        if (request != null) {
            for (int i = 0, n = request.size(); i < n; ++i) {
                if (buf.length() > 0) {
                    buf.append(", ");
                }
                buf.append("setCode=").append(request.typeAt(i));
                if (!TextUtils.isEmpty(request.codeAt(i))) {
                    buf.append("->code=").append(request.codeAt(i));
                }
            }
        }
        return buf.toString();
    }
}
