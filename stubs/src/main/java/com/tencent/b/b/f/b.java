/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the parameters of one fingerprint authentication. */
package com.tencent.b.b.f;

import android.content.Context;

public class b {

    public final int scene;
    public final Context context;
    public final com.tencent.b.b.c.a_2 cancellation;
    public final com.tencent.b.b.e.c challengeNet;
    public final com.tencent.b.b.e.f uploadNet;
    public final com.tencent.b.b.c.b authCallback;

    b(a_2 builder) {
        scene = builder.scene;
        context = builder.context;
        cancellation = builder.cancellation;
        challengeNet = builder.challengeNet;
        uploadNet = builder.uploadNet;
        authCallback = builder.authCallback;
    }

    public static class a_2 {
        private int scene;
        private Context context;
        private com.tencent.b.b.c.a_2 cancellation;
        private com.tencent.b.b.e.c challengeNet;
        private com.tencent.b.b.e.f uploadNet;
        private com.tencent.b.b.c.b authCallback;

        public a_2 a(int scene) {
            this.scene = scene;
            return this;
        }

        public a_2 a(Context context) {
            this.context = context;
            return this;
        }

        public a_2 a(com.tencent.b.b.c.a_2 cancellation) {
            this.cancellation = cancellation;
            return this;
        }

        public a_2 a(com.tencent.b.b.e.c challengeNet) {
            this.challengeNet = challengeNet;
            return this;
        }

        public a_2 a(com.tencent.b.b.e.f uploadNet) {
            this.uploadNet = uploadNet;
            return this;
        }

        public a_2 a(com.tencent.b.b.c.b authCallback) {
            this.authCallback = authCallback;
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
