package com.velrodor.base.utils;

import com.velrodor.base.http.HttpClient2;
import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.http.HttpResponse2;
import com.velrodor.base.http.ResponseCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs an HttpClient2 request on a background thread and hands the response to the callback on
 * that thread. A request that fails to connect is reported as a response with status -1 and no
 * body.
 */
public class HttpHelper {

    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void request(final HttpClient2 client, final HttpRequest2 request, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse2 response;
                try {
                    response = client.execute(request);
                } catch (Exception e) {
                    response = new HttpResponse2(-1, String.valueOf(e.getMessage()), null);
                }
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }
}
