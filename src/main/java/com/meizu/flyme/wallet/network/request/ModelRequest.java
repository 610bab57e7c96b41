/*
 * Parses a plain JSON envelope directly into ResultModel<T> with the caller's TypeReference. The
 * model is returned only when its status is OK and its value is non-null. Otherwise the result is
 * a ParseError holding an ApiError when the server sent a message, or a JSONException naming the
 * code. ModelValueListener hands only the value to the caller. AuthParamRequest still adds the
 * token in every constructor form.
 */
package com.meizu.flyme.wallet.network.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.network.ApiError;
import com.meizu.flyme.wallet.utils.LogUtils;

import java.util.List;

import org.json.JSONException;

public class ModelRequest<T> extends AuthParamRequest {

    private TypeReference<ResultModel<T>> typeReference;

    public ModelRequest(Context context, String url, TypeReference<ResultModel<T>> typeReference, int method, List<Pair<String, String>> params, Response.Listener<T> result, Response.ErrorListener error) {
        super(context, url, method, params, new ModelValueListener<>(result), error);

        this.typeReference = typeReference;
    }

    public ModelRequest(Context context, String url, TypeReference<ResultModel<T>> typeReference, Response.Listener<T> result, Response.ErrorListener error) {
        // Null params and AuthParamRequest's POST default; getParams still creates a map, so the
        // body carries the token.
        super(context, url, null, new ModelValueListener<>(result), error);

        this.typeReference = typeReference;
    }

    @Override
    protected Object parseData(String data) throws ParseError {
        return parseResponse(data);
    }

    protected ResultModel<T> parseResponse(String data) throws ParseError {

        LogUtils.logInfo("server response: " + data);

        try {
            ResultModel<T> result = JSONObject.parseObject(data, typeReference);
            // A non-null value is required even when the status is OK, so the wrapped listener
            // never gets null.
            if (result.isStatusOK()&&result.getValue()!=null) {
                return result;
            } else if(!TextUtils.isEmpty(result.getMessage())){
                //服务器对应的状态码错误，整体来说请求成功了但是错误原因是服务器约定的错误码异常
                throw new ParseError(new ApiError(result.getMessage(), result.getCode(),null));
            } else {
                // Example: a non-OK reply with code 500 and no message gives "unknown server code
                // :500".
                throw new ParseError(new JSONException("unknown server code :" + result.getCode()));
            }
        } catch (com.alibaba.fastjson.JSONException e) {
            throw new ParseError(e);
        }
    }

    private static class ModelValueListener<T> implements Response.Listener<ResultModel<T>> {
        private final Response.Listener<T> delegate;

        private ModelValueListener(Response.Listener<T> delegate) {

            this.delegate = delegate;
        }

        @Override
        public void onResponse(ResultModel<T> response) {

            // Runs only for models that parseResponse returned, so getValue is non-null here.
            delegate.onResponse(response.getValue());
        }
    }
}
