/*
 * Builds and queues the encrypted, signed form requests sent to the payment server. Every request
 * goes through buildRequest, which puts version, imei and sn ahead of the caller's parameters,
 * enables encryption and enqueues at once. The static helpers cover calls made outside the step
 * classes, while the instance request() routes replies back to the subclass as its own Volley
 * listener. The nested classes turn signed data into the JSON text that callers URL-encode with
 * encode().
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import android.content.Context;
import android.util.Pair;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.network.RequestQueueManager;
import com.meizu.flyme.wallet.network.request.SignedUserRequest;
import com.meizu.flyme.wallet.pwd.soter.net.model.CreateOrderModel;
import com.meizu.flyme.wallet.pwd.soter.net.model.PaymentModel;
import com.meizu.flyme.wallet.pwd.soter.net.model.SimpleResponseModel;
import com.meizu.flyme.wallet.utils.DeviceInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class PaymentRequests<T>
        implements Response.ErrorListener, Response.Listener<T> {

    private static final String TAG = "MzSoterServerRequestHelper";

    /**
     * Each endpoint URL is this prefix plus a path name, for example PAYMENT_HOST +
     * "close_fingerprint".
     */
    static final String PAYMENT_HOST = "https://payment.example/oauth/paypwd/";

    /**
     * Sends reqData URL-encoded as req_data to create_validator_request; the reply is parsed into
     * a CreateOrderModel for the listener.
     */
    public static SignedUserRequest<?> createValidator(String reqData,
                                                       Response.Listener<CreateOrderModel> listener,
                                                       Response.ErrorListener errorListener) {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("req_data", encode(reqData)));
        TypeReference<ResultModel<CreateOrderModel>> typeReference
                = new TypeReference<ResultModel<CreateOrderModel>>() {
        };
        return buildRequest(PAYMENT_HOST + "create_validator_request", typeReference, params, listener, errorListener);
    }

    public static SignedUserRequest<?> closeFingerprint(Response.Listener<SimpleResponseModel> listener,
                                                        Response.ErrorListener errorListener) {
        TypeReference<ResultModel<SimpleResponseModel>> typeReference
                = new TypeReference<ResultModel<SimpleResponseModel>>() {
        };
        // Passes null params, so only the common parameters are sent.
        return buildRequest(PAYMENT_HOST + "close_fingerprint", typeReference, null, listener, errorListener);
    }

    /**
     * Commits a trade using the pay password token; the returned request is already queued.
     */
    public static SignedUserRequest<?> commitValidate(String token, String tradeId,
                                                      Response.Listener<PaymentModel> listener,
                                                      Response.ErrorListener errorListener) {
        List<Pair<String, String>> params = new ArrayList<>();

        String tokenJson = "";
        try {
            JSONObject payPwdData = new JSONObject();
            payPwdData.put("pay_pwd", token);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pwd_type", "pay_pwd");
            jsonObject.put("pwd_data", payPwdData);
            // Produces {"pwd_type":"pay_pwd","pwd_data":{"pay_pwd":token}}, which is then
            // URL-encoded into pay_pwd_data, while trade_id is sent as is.
            tokenJson = jsonObject.toString();
        } catch (Exception ignored) {
        }
        params.add(new Pair<>("pay_pwd_data", encode(tokenJson)));
        params.add(new Pair<>("trade_id", tradeId));
        TypeReference<ResultModel<PaymentModel>> typeReference
                = new TypeReference<ResultModel<PaymentModel>>() {
        };
        return buildRequest(PAYMENT_HOST + "commit_validate", typeReference, params, listener, errorListener);
    }

    /**
     * Passes this object as both the listener and the error listener, so the reply arrives in the
     * subclass's onResponse or onErrorResponse.
     */
    SignedUserRequest<?> request(String url, TypeReference<ResultModel<T>> typeReference,
                                 List<Pair<String, String>> params) {
        return buildRequest(url, typeReference, params, this, this);
    }

    private static <T> SignedUserRequest<?> buildRequest(String url,
                                                         TypeReference<ResultModel<T>> typeReference,
                                                         List<Pair<String, String>> params,
                                                         Response.Listener<T> listener,
                                                         Response.ErrorListener errorListener) {
        // A fresh list is built on every call and the caller's params are copied onto its end, so
        // the order is version, imei, sn, then the caller's entries, and later changes to the
        // caller's list are not sent.
        List<Pair<String, String>> commonParams = commonParams();
        if (params != null) {
            commonParams.addAll(params);
        }
        SignedUserRequest<T> request
                = new SignedUserRequest<>(getContext(), url, typeReference, commonParams, listener, errorListener);
        request.enableEncryption();
        // The request is queued before it is returned, so the caller receives one that is already
        // in flight.
        addToQueue(request);
        return request;
    }

    private static void addToQueue(Request<?> request) {
        // Every request is added under the same TAG.
        RequestQueueManager.getInstance().addRequest(request, TAG);
    }

    private static List<Pair<String, String>> commonParams() {
        List<Pair<String, String>> params = new ArrayList<>();

        params.add(new Pair<>("version", "1.0"));
        params.add(new Pair<>("imei", DeviceInfo.getDeviceId()));
        params.add(new Pair<>("sn", DeviceInfo.getDeviceSerial()));

        return params;
    }

    /**
     * Application context from the WalletApplication singleton, used to build the requests and to
     * look up the error strings in SoterResult.
     */
    protected static Context getContext() {
        return WalletApplication.getInstance().getAppContext();
    }

    /**
     * Wraps a signature result as {"sign_json":..., "sign_json_signature":...,
     * "rsa_pss_saltlen":n}. toJsonObject falls back to an empty object if a put fails.
     * PaymentCommitRequest nests the object directly, while FingerprintCommitRequest sends its
     * text.
     */
    public static class SignJson {
        private final String signJson;
        private final String signature;
        private final int saltLen;

        public SignJson(String json, String signature, int saltLen) {
            signJson = json;
            this.signature = signature;
            this.saltLen = saltLen;
        }

        public String toJsonString() {
            return toJsonObject().toString();
        }

        public JSONObject toJsonObject() {
            try {
                JSONObject object = new JSONObject();
                object.put("sign_json", signJson);
                object.put("sign_json_signature", signature);
                object.put("rsa_pss_saltlen", saltLen);
                return object;
            } catch (Exception ignored) {
            }
            return new JSONObject();
        }
    }

    /**
     * Same shape, with auth_json and auth_json_signature; used by UploadAuthKeyRequest. It returns
     * an empty string if building fails.
     */
    public static class AuthJson {
        private final String authJson;
        private final String signature;

        public AuthJson(String json, String signature) {
            authJson = json;
            this.signature = signature;
        }

        public String toJsonString() {
            try {
                JSONObject object = new JSONObject();
                object.put("auth_json", authJson);
                object.put("auth_json_signature", signature);
                return object.toString();
            } catch (Exception ignored) {
            }
            return "";
        }
    }

    /**
     * Same shape, with ask_json and ask_json_signature; used by UploadAskKeyRequest.
     */
    public static class AskJson {
        private final String askJson;
        private final String signature;

        public AskJson(String askJson, String signature) {
            this.askJson = askJson;
            this.signature = signature;
        }

        public String toJsonString() {
            try {
                JSONObject object = new JSONObject();
                object.put("ask_json", askJson);
                object.put("ask_json_signature", signature);
                return object.toString();
            } catch (Exception ignored) {
            }
            return "";
        }
    }


    /**
     * URL-encodes as UTF-8 form data: for example, {"a":1} becomes %7B%22a%22%3A1%7D and a space
     * becomes +. If encoding throws, the input is returned unchanged.
     */
    public static String encode(String original) {
        try {
            return URLEncoder.encode(original, "utf-8");
        } catch (Exception ignored) {
        }
        return original;
    }
}
