/*
 * Reads the whole response body as one string and maps it with Gson onto the class given at
 * construction. An IOException while reading yields null instead of an object.
 */
package com.elterix.libcore.net.parser;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Json 响应解析实现<br>
 */
public final class GsonParser<T> implements IResponseParser<T> {
    private Class<T> type = null;

    /**
     * Rejecting null here means parse can hand type to fromJson without checking it.
     */
    public GsonParser(Class<T> kls) {
        if (kls == null) {
            throw new IllegalArgumentException("Class can't be null");
        }
        this.type = kls;
    }

    @Override
    public T parse(Response response) {
        T t = null;
        try {
            String temp = response.body().string();
            t = new Gson().fromJson(temp, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }
}
