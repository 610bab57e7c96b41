/*
 * Supplies a challenge factor that was already fetched, with no network call: a() wraps
 * model.challenge_factor in c.b and passes it to the callback set through a(callback), so that
 * callback must be set first.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import com.meizu.flyme.wallet.pwd.soter.net.model.GetChallengeModel;
import com.tencent.b.b.e.c;

public class ChallengeRequest implements c {

    private com.tencent.b.b.e.b<c.b> callback;

    private GetChallengeModel model;

    public ChallengeRequest(GetChallengeModel model) {
        this.model = model;
    }

    @Override
    public void c(c.a_2 signData) {

    }

    @Override
    public void a() {
        callback.a(new c.b(model.challenge_factor));
    }

    @Override
    public void a(com.tencent.b.b.e.b<c.b> callback) {
        this.callback = callback;
    }
}
