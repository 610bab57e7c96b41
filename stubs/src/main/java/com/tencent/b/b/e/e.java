/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the step that uploads a public key (a: key json, b: its signature). */
package com.tencent.b.b.e;

public interface e extends a<e.a_2, e.b> {

    class a_2 {
        public final String a;
        public final String b;

        public a_2(String keyJson, String signature) {
            this.a = keyJson;
            this.b = signature;
        }
    }

    class b {
        public final boolean a;

        public b(boolean uploaded) {
            this.a = uploaded;
        }
    }
}
