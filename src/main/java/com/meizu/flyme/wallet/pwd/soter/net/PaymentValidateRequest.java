/*
 * Fetches a challenge factor for paying a given trade: the constructor adds trade_id, and a()
 * posts it with the common parameters to get_challenge_factor_by_tradeid. The challenge_factor
 * from the reply is wrapped in c.b for the registered callback. c(...) adds nothing, so no other
 * parameters are sent.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.pwd.soter.net.model.GetChallengeModel;
import com.tencent.b.b.e.c;

public class PaymentValidateRequest extends BaseSoterRequest<GetChallengeModel>
        implements c {

    private com.tencent.b.b.e.b<c.b> callback;

    public PaymentValidateRequest(String tradeId) {
        addParam("trade_id", tradeId);
    }

    @Override
    String getUrl() {
        return PAYMENT_HOST + "get_challenge_factor_by_tradeid";
    }

    @Override
    TypeReference<ResultModel<GetChallengeModel>> getTypeReference() {
        return new TypeReference<ResultModel<GetChallengeModel>>() {
        };
    }

    @Override
    void handleResponse(GetChallengeModel responseModel) {
        c.b challenge = new c.b(responseModel.challenge_factor);
        callback.a(challenge);
    }

    @Override
    void handleFailure() {
        // Any network or server error reaches the callback as null instead of a challenge.
        callback.a(null);
    }

    @Override
    String getWrapperName() {
        return "GetPayChallengeWrapper";
    }

    @Override
    public void c(c.a_2 signData) {
    }

    @Override
    public void a() {
        start();
    }

    @Override
    public void a(com.tencent.b.b.e.b<c.b> callback) {
        this.callback = callback;
    }

}
