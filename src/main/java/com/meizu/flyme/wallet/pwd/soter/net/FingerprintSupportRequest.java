/*
 * Asks the server whether fingerprint payment is available for a device model: c(...) adds the
 * URL-encoded model key, and a() posts it to is_fingerprint_support. The reply is reduced to one
 * flag, which is cached and then passed to the registered callback.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.pwd.soter.SoterHelper;
import com.meizu.flyme.wallet.pwd.soter.net.model.SupportResponseModel;
import com.tencent.b.b.e.d;

public class FingerprintSupportRequest extends BaseSoterRequest<SupportResponseModel>
        implements d {

    private com.tencent.b.b.e.b<d.b> callback;

    public FingerprintSupportRequest() {
    }

    @Override
    public void c(d.a_2 supportData) {
        addParam("model_key", encode(supportData.a));
    }

    @Override
    public void a() {
        start();
    }

    @Override
    public void a(com.tencent.b.b.e.b<d.b> callback) {
        this.callback = callback;
    }

    @Override
    String getUrl() {
        return PAYMENT_HOST + "is_fingerprint_support";
    }

    @Override
    TypeReference<ResultModel<SupportResponseModel>> getTypeReference() {
        return new TypeReference<ResultModel<SupportResponseModel>>() {
        };
    }

    @Override
    void handleResponse(SupportResponseModel responseModel) {

        // True only when both flags are true; for example, device support true with the service
        // off gives false.
        boolean result = responseModel.is_device_support && responseModel.is_fingerprint_service_on;

        // Cached only on a server reply; the error path does not update it.
        SoterHelper.setFpPaySupported(result);
        d.b resp = new d.b(result);
        callback.a(resp);
    }

    @Override
    void handleFailure() {
        // An error reaches the callback as null rather than as a false result, so callers can tell
        // the two cases apart.
        callback.a(null);
    }

    @Override
    String getWrapperName() {
        return "GetSoterSupportWrapper";
    }
}
