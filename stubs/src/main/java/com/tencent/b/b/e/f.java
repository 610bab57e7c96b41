/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the step that sends the signed challenge (a: signed json, b: signature, c: salt length). */
package com.tencent.b.b.e;

public interface f extends a<f.a_2, f.b> {

    class a_2 {
        public final String a;
        public final String b;
        public final int c;

        public a_2(String signedJson, String signature, int saltLength) {
            this.a = signedJson;
            this.b = signature;
            this.c = saltLength;
        }
    }

    class b {
        public final boolean a;

        public b(boolean verified) {
            this.a = verified;
        }
    }
}
