/*
 * Uploads the signed data that c(...) supplies, wrapped as AskJson text and URL-encoded into
 * soter_ask_data, to upload_fingerprint_askkey. The constructor adds nothing, so a() sends only
 * that field and the common parameters. The server's result flag goes to the registered callback,
 * and any error is reported as false.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.pwd.soter.net.model.SimpleResponseModel;
import com.tencent.b.b.e.e;

public class UploadAskKeyRequest extends BaseSoterRequest<SimpleResponseModel>
        implements e {

    private com.tencent.b.b.e.b<e.b> callback;

    public UploadAskKeyRequest() {
    }

    @Override
    public void c(e.a_2 askData) {
        AskJson askJson = new AskJson(askData.a, askData.b);
        // This must be added before a(), because start() copies the parameters when it builds the
        // request.
        addParam("soter_ask_data", encode(askJson.toJsonString()));
    }

    @Override
    String getUrl() {
        return PAYMENT_HOST + "upload_fingerprint_askkey";
    }

    @Override
    TypeReference<ResultModel<SimpleResponseModel>> getTypeReference() {
        return new TypeReference<ResultModel<SimpleResponseModel>>() {
        };
    }

    @Override
    public void a() {
        start();
    }

    @Override
    public void a(com.tencent.b.b.e.b<e.b> callback) {
        this.callback = callback;
    }

    @Override
    void handleResponse(SimpleResponseModel responseModel) {
        e.b resp = new e.b(responseModel.result);
        callback.a(resp);
    }

    @Override
    void handleFailure() {
        callback.a(new e.b(false));
    }

    @Override
    String getWrapperName() {
        return "UploadASKWrapper";
    }
}
