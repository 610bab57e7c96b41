package com.obverix.muna.httprequest.OkHttp;

import com.obverix.muna.logger.MuLog;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;

/**
 * 调试时记录请求与响应
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        MuLog.debug(TAG, "--> " + request.method() + " " + request.urlString());
        if (level != Level.BASIC) {
            MuLog.debug(TAG, request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            MuLog.debug(TAG, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        MuLog.debug(TAG, "<-- " + response.code() + " " + request.urlString());
        if (level == Level.BODY && response.body() != null) {
            MediaType type = response.body().contentType();
            byte[] bytes = response.body().bytes();
            MuLog.debug(TAG, new String(bytes, "UTF-8"));
            response = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
        }
        return response;
    }
}
