package com.velrodor.base.request;

import com.velrodor.base.http.HttpClient2;
import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.http.HttpResponse2;
import com.velrodor.base.http.ResponseCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行请求; 网络出错时回调状态码-1、消息为异常信息、无内容的响应
 */
public class RequestExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(final HttpClient2 client, final HttpRequest2 request, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse2 response;
                try {
                    response = client.execute(request);
                } catch (Exception e) {
                    response = new HttpResponse2(-1, String.valueOf(e.getMessage()), new byte[0]);
                }
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }
}
