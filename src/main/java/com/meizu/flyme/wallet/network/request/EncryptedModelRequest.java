/*
 * Handles responses whose envelope carries an encrypted value. The raw JSON is read first as
 * ResultModel<String>, and a non-OK status becomes a ParseError wrapping ApiError. The string
 * value then goes through RequestSigner.verify, and the decrypted text is parsed and repacked with
 * the envelope's code, message and redirect. The repacked model is serialized and parsed once more
 * with the caller's typeReference. The encryption flag starts false and is read only at parse
 * time, so enableEncryption must run before the response arrives. A successful model reaches the
 * caller through ResultValueListener, which passes on only its value.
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
import com.meizu.flyme.wallet.security.RequestSigner;
import com.meizu.flyme.wallet.utils.LogUtils;

import java.util.List;

import org.json.JSONException;

/**
 * 返回数据中的value经过加密，解密后再解析成ResultModel
 *
 * @param <T>逻辑层使用的实际数据对象
 */

public class EncryptedModelRequest<T> extends AuthParamRequest {

    /**
     * Full envelope type including T; the last parse uses it so the value gets the caller's
     * concrete type.
     */
    private TypeReference<ResultModel<T>> typeReference;
    //是否对网络数据进行加解密，默认是不需要加密
    private boolean encryptionEnabled= false;

    public EncryptedModelRequest(Context context, String url, TypeReference<ResultModel<T>> typeReference, List<Pair<String, String>> params, Response.Listener<T> result, Response.ErrorListener error) {
        // The wrapper lets parsing return the whole ResultModel while the caller's listener
        // receives only the value.
        super(context, url, params, new ResultValueListener<>(result), error);

        this.typeReference = typeReference;
    }

    @Override
    protected Object parseData(String data) throws ParseError {
        return decodeResponse(data);
    }

    protected ResultModel<T> decodeResponse(String data) throws ParseError {

        LogUtils.logInfo("server response: " + data);
        //解析数据，将data转化成ResultModel<T>格式
        try {

            //解析出去我们自己自定义的data的中的具体数据
            ResultModel<String> resultModel = JSONObject.parseObject(data, new TypeReference<ResultModel<String>>() {
            });
            // Status is checked on the raw envelope before decrypting, so error replies never
            // reach verify; an empty message becomes "" and the raw value string goes into
            // ApiError.
            if (!resultModel.isStatusOK()) {
                String msg = TextUtils.isEmpty(resultModel.getMessage()) ? "" : resultModel.getMessage();
                throw new ParseError(new ApiError(msg, resultModel.getCode(), resultModel.getValue()));
            }
            //获取加密的东西
            String encrypt = resultModel.getValue();
            LogUtils.logDebug("encrypt value: " + encrypt);
            String decrypt = "";
            try {
                // Any exception from verify becomes a ParseError, which parseNetworkResponse turns
                // into Response.error for the error listener.
                decrypt = RequestSigner.verify(encrypt, encryptionEnabled);
                LogUtils.logDebug("decrypt value: " + decrypt);
            } catch (Exception e) {
                // On failure the error is logged and delivered as a ParseError.
                LogUtils.logError("decrypt response's value failed !");
                e.printStackTrace();
                throw new ParseError(e);
            }

            //系统自身封装的类型信息，简单的将errorCode等填充，再将真实的数据data填充进去
            T realData = JSONObject.parseObject(decrypt, new TypeReference<T>() {});
            ResultModel<T> tResultModel = new ResultModel<>();
            tResultModel.setCode(resultModel.getCode());
            tResultModel.setMessage(resultModel.getMessage());
            tResultModel.setRedirect(resultModel.getRedirect());
            tResultModel.setValue(realData);

            // Round trip through JSON text: realData is re-read with typeReference so the value
            // takes the caller's declared type.
            String decryptData = JSONObject.toJSONString(tResultModel);

            LogUtils.logInfo("decrypt server response: " + decryptData);
            //根据data的错误码，将系统固定封装的data数据进行验证，除了realData的代码，其他的字段都是直接调用即可
            ResultModel<T> result = JSONObject.parseObject(decryptData, typeReference);

            // Success needs both an OK status and a non-null value; an OK status with a null value
            // falls through to the message or unknown-code branches.
            if (result.isStatusOK() && result.getValue() != null) {
                return result;
            } else if(!TextUtils.isEmpty(result.getMessage())){
                //服务器对应的状态码错误，整体来说请求成功了但是错误原因是服务器约定的错误码异常
                throw new ParseError(new ApiError(result.getMessage(), result.getCode(),null));
            } else {
                throw new ParseError(new JSONException("unknown server code :" + result.getCode()));
            }
        }  catch (com.alibaba.fastjson.JSONException e) {
            // A fastjson failure from any of the three parses is reported as a ParseError.
            throw new ParseError(e);
        }
    }

    /**
     * 启用对网络返回数据的加解密
     */
    public EncryptedModelRequest<T> enableEncryption(){
        // Returns this so it can be chained right after the constructor.
        this.encryptionEnabled = true;
        return this;
    }

    private static class ResultValueListener<T> implements Response.Listener<ResultModel<T>> {
        private final Response.Listener<T> delegate;

        private ResultValueListener(Response.Listener<T> delegate) {

            this.delegate = delegate;
        }

        //对模型内部的数据获取
        @Override
        public void onResponse(ResultModel<T> response) {
            // decodeResponse only returns models with a non-null value, so the delegate never
            // receives null from a successful parse.
            delegate.onResponse(response.getValue());
        }
    }
}
