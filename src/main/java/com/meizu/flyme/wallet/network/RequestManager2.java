/*
 * Process-wide holder for one Volley RequestQueue built from the application context. Requests
 * added from anywhere share this queue and can be cancelled together by tag.
 */
package com.meizu.flyme.wallet.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.meizu.flyme.wallet.WalletApplication;

public class RequestManager2 {

    private RequestQueue requestQueue;
    private static RequestManager2 instance;

    private RequestManager2() {
        requestQueue = getRequestQueue();
    }

    /**
     * Creates the queue on first use; the constructor calls this, so the queue already exists when
     * getInstance returns.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(WalletApplication.getInstance().getAppContext());
        }

        return requestQueue;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static RequestManager2 getInstance() {
        if (instance == null) {
            instance = new RequestManager2();
        }

        return instance;
    }

    public <T> void addRequest(Request<T> request) {
        addRequestWithTag(request, null);
    }

    /**
     * A null request is ignored, and a null tag keeps any tag already set on the request.
     */
    public <T> void addRequestWithTag(Request<T> request, Object tag) {
        if (request != null) {
            if (tag != null) {
                request.setTag(tag);
            }

            getRequestQueue().add(request);
        }
    }

    /**
     * Cancels every queued or in-flight request with this tag; a null tag is ignored rather than
     * passed on.
     */
    public void cancelRequests(Object tag) {
        if (tag != null) {
            getRequestQueue().cancelAll(tag);
        }
    }

}
