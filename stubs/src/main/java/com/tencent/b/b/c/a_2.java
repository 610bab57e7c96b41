/* Stand-in for Tencent Soter (obfuscated names as the app calls them): cancels a fingerprint authentication. */
package com.tencent.b.b.c;

import android.os.CancellationSignal;

public class a_2 {

    public final CancellationSignal signal = new CancellationSignal();

    public void a() {
        signal.cancel();
    }
}
