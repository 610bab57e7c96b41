/*
 * Adds a user id and a signature on top of the encrypted model request. getParams takes the map
 * from AuthParamRequest, which already holds the token. It adds user_id when a token is required.
 * signParams then builds a new map holding only the token and a signed "value" made from all the
 * other pairs. Response decoding is inherited unchanged.
 */
package com.meizu.flyme.wallet.network.request;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.security.RequestSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignedUserRequest<T> extends EncryptedModelRequest<T> {

    public SignedUserRequest(Context appContext, String url, TypeReference<ResultModel<T>> typeReference, List<Pair<String, String>> params, Response.Listener<T> result, Response.ErrorListener error) {
        super(appContext, url, typeReference, params, result, error);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Never null here, since AuthParamRequest.getParams() creates the map before returning it.
        Map<String, String> params = super.getParams();
        if (requiresToken()) {
            // getUserAccountName gives "" when no account is found, so the key is always present.
            params.put("user_id", getUserAccountName());
        }
        return signParams(params);
    }

    /**
     * @param params 对请求参数进行签名校验
     * @return if params is not empty, a new map holding the token and the signed "value"; otherwise params
     */
    private Map<String, String> signParams(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            StringBuilder mq = new StringBuilder();
            Map<String, String> t = new HashMap<>();
            // Keys follow HashMap iteration order, not the order the caller added them, so the
            // signed string's pair order comes from the map.
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    if (!key.equals(getTokenKey())) {
                        String value = params.get(key);
                        // Empty or null values keep their key; {user_id:"u", amount:""}
                        // contributes "user_id=u&" and "amount=&".
                        mq.append(key + "=" + (TextUtils.isEmpty(value) ? "" : value) + "&");
                    } else {
                        // The token is copied unsigned into the outgoing map.
                        t.put(key, params.get(key));
                    }
                }
            }
            if (mq.length() > 0) {
                // Removes the trailing '&' left by the loop before signing.
                mq.deleteCharAt(mq.length() - 1);
                String value = "";
                try {
                    value = RequestSigner.sign(mq.toString(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the token and this "value" are sent; the original pairs travel only inside
                // the signed string.
                t.put("value", value);
            }
            return t;
        }
        // A null or empty map is returned as it came.
        return params;
    }

    protected String getUserAccountName() {
        Account account = AccountAssist.findMeizuAccount(appContext);
        return account != null ? account.name : "";
    }
}
