/*
 * Holds a challenge_factor string, which OpenFpValidateManager reuses to build a ChallengeRequest
 * when resuming validation.
 */
package com.meizu.flyme.wallet.pwd.soter.net.model;

import android.support.annotation.Keep;

@Keep
public class GetChallengeModel {

    public String challenge_factor;

    @Override
    public String toString() {
        return "GetChallengeModel{" +
                "challenge_factor='" + challenge_factor + '\'' +
                '}';
    }
}
