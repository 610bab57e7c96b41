/*
 * Keeps one process-wide Volley queue, created lazily from the application context, and feeds
 * requests into it. A request may carry a tag, so cancelAll can cancel every queued request that
 * has any of the given tags.
 */
package com.meizu.flyme.wallet.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.meizu.flyme.wallet.WalletApplication;

public class RequestQueueManager {
    private RequestQueue requestQueue;
    private static RequestQueueManager instance;

    private RequestQueueManager(){
        requestQueue = getRequestQueue();
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(WalletApplication.getInstance().getAppContext());
        }
        return requestQueue;
    }

    /**
     * Synchronized so that concurrent first calls build only one manager and one queue.
     */
    public static synchronized RequestQueueManager getInstance() {
        if (instance == null) {
            instance = new RequestQueueManager();
        }
        return instance;
    }

    public <T> void addRequest(Request<T> request) {
        addRequest(request, null);
    }

    public <T> void addRequest(Request<T> request, Object tag) {
        if (request != null) {
            // A null tag leaves any tag already on the request untouched, and a null request is
            // ignored.
            if (tag != null) {
                request.setTag(tag);
            }
            getRequestQueue().add(request);
        }
    }

    public void cancelAll(Object... tag){
        if (tag != null) {
            for (Object object : tag) {
                if (requestQueue != null) {
                    requestQueue.cancelAll(object);
                }
            }
        }
    }

}
