/*
 * Commits a trade verified by fingerprint: the constructor adds the trade id, c(...) adds the
 * signature, and a() posts both to commit_validate. Because start() copies the parameters when it
 * builds the request, c must run before a(). The callback gets true when the reply carries a
 * non-empty validator_token, false when the token is missing, and null on error.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.pwd.soter.net.model.PaymentModel;
import com.tencent.b.b.e.f;

import org.json.JSONObject;

public class PaymentCommitRequest extends BaseSoterRequest<PaymentModel>
        implements f {

    private com.tencent.b.b.e.b<f.b> callback;

    public PaymentCommitRequest(String tradeId) {
        addParam("trade_id", tradeId);
    }

    @Override
    String getUrl() {
        return PAYMENT_HOST + "commit_validate";
    }

    @Override
    TypeReference<ResultModel<PaymentModel>> getTypeReference() {
        return new TypeReference<ResultModel<PaymentModel>>() {
        };
    }

    @Override
    void handleResponse(PaymentModel responseModel) {
        // Success is judged only by whether the token is present; a null or empty validator_token
        // gives false.
        f.b resp = new f.b(!TextUtils.isEmpty(responseModel.validator_token));
        callback.a(resp);
    }

    @Override
    void handleFailure() {
        callback.a(null);
    }

    @Override
    String getWrapperName() {
        return "PaymentCommitWrapper";
    }

    @Override
    public void c(f.a_2 signData) {
        SignJson signJson = new SignJson(signData.a, signData.b, signData.c);
        String tokenJson = "";
        try {
            // Builds the same envelope that PaymentRequests.commitValidate uses, but with pwd_type
            // fingerprint_pwd and the whole SignJson object nested as pwd_data, before it is
            // URL-encoded into pay_pwd_data.
            JSONObject object = new JSONObject();
            object.put("pwd_type", "fingerprint_pwd");
            object.put("pwd_data", signJson.toJsonObject());
            tokenJson = object.toString();
        } catch (Exception ignored) {
        }

        addParam("pay_pwd_data", encode(tokenJson));
    }

    @Override
    public void a() {
        start();
    }

    @Override
    public void a(com.tencent.b.b.e.b<f.b> callback) {
        this.callback = callback;
    }

}
