/*
 * Sends the pay password token and a fingerprint signature to the set_fingerprint endpoint and
 * reports whether the server accepted them. The constructor adds pay_pwd, c(...) adds the
 * signature as URL-encoded SignJson text in fingerprint_sign_data, and a() starts the request.
 * Because start() copies the parameters when it builds the request, c must run before a(). The
 * server's result flag goes to the registered callback, and any error is reported as false.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.pwd.soter.net.model.SimpleResponseModel;
import com.tencent.b.b.e.f;

public class FingerprintCommitRequest extends BaseSoterRequest<SimpleResponseModel>
        implements f {

    private com.tencent.b.b.e.b<f.b> callback;

    public FingerprintCommitRequest(String token) {
        addParam("pay_pwd", token);
    }

    @Override
    public void c(f.a_2 signData) {
        SignJson signJson = new SignJson(signData.a, signData.b, signData.c);
        addParam("fingerprint_sign_data", encode(signJson.toJsonString()));
    }

    @Override
    public void a() {
        start();
    }

    @Override
    public void a(com.tencent.b.b.e.b<f.b> callback) {
        this.callback = callback;
    }

    @Override
    String getUrl() {
        return PAYMENT_HOST + "set_fingerprint";
    }

    @Override
    TypeReference<ResultModel<SimpleResponseModel>> getTypeReference() {
        return new TypeReference<ResultModel<SimpleResponseModel>>() {
        };
    }

    @Override
    void handleResponse(SimpleResponseModel responseModel) {
        callback.a(new f.b(responseModel.result));
    }

    @Override
    void handleFailure() {
        callback.a(new f.b(false));
    }

    @Override
    String getWrapperName() {
        return "FingerprintCommitWrapper";
    }
}
