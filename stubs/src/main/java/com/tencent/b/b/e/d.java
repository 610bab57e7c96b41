/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the step that asks the server whether the device may use fingerprints. */
package com.tencent.b.b.e;

public interface d extends a<d.a_2, d.b> {

    class a_2 {
        public final String a;

        public a_2(String modelKey) {
            this.a = modelKey;
        }
    }

    class b {
        public final boolean a;

        public b(boolean supported) {
            this.a = supported;
        }
    }
}
