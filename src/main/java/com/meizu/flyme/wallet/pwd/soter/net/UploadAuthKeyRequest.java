/*
 * Uploads signed data together with the pay password token: the constructor adds pay_pwd and
 * pwd_scene, and c(...) adds the data as URL-encoded AuthJson text in soter_auth_data. a() then
 * posts all of them to upload_fingerprint_authkey. Because start() copies the parameters when it
 * builds the request, c must run before a(). The server's result flag goes to the registered
 * callback, and any error is reported as false.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.pwd.soter.net.model.SimpleResponseModel;
import com.tencent.b.b.e.e;

public class UploadAuthKeyRequest extends BaseSoterRequest<SimpleResponseModel>
        implements e {

    private com.tencent.b.b.e.b<e.b> callback;

    public UploadAuthKeyRequest(String token) {
        addParam("pay_pwd", token);
        // pwd_scene is always sent as the string "1".
        addParam("pwd_scene", String.valueOf(1));
    }

    @Override
    public void c(e.a_2 authData) {
        AuthJson authJson = new AuthJson(authData.a, authData.b);
        addParam("soter_auth_data", encode(authJson.toJsonString()));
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
    String getUrl() {
        return PAYMENT_HOST + "upload_fingerprint_authkey";
    }

    @Override
    TypeReference<ResultModel<SimpleResponseModel>> getTypeReference() {
        return new TypeReference<ResultModel<SimpleResponseModel>>() {
        };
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
        return "UploadAuthKeyWrapper";
    }
}
