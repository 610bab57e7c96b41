/*
 * Single-method callback that receives the library result and the picked server result, which may
 * be null.
 */
package com.meizu.flyme.wallet.pwd.soter;

import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;

public interface SoterCallback {
    void onResult(com.tencent.b.b.a.e<?> e, SoterResult r);
}
