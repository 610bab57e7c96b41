/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the step that gets the challenge to sign. */
package com.tencent.b.b.e;

public interface c extends a<c.a_2, c.b> {

    class a_2 {
        public final int scene;

        public a_2(int scene) {
            this.scene = scene;
        }
    }

    class b {
        public final String a;

        public b(String challenge) {
            this.a = challenge;
        }
    }
}
