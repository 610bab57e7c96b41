package com.elterix.libcore.net.parser;

import com.squareup.okhttp.Response;

/**
 * 请求返回字符串解析为具体的Bean<br>
 */
public interface IResponseParser<T> {

    /** 解析回调 */
    public T parse(Response response);
}
