/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the start-up parameters (scenes, account, support step). */
package com.tencent.b.b.f;

public class e {

    public final int[] scenes;
    public final String distinguish;
    public final com.tencent.b.b.e.d supportNet;

    e(int[] scenes, String distinguish, com.tencent.b.b.e.d supportNet) {
        this.scenes = scenes;
        this.distinguish = distinguish;
        this.supportNet = supportNet;
    }

    public static class a_2 {
        private int[] scenes = new int[0];
        private String distinguish = "";
        private com.tencent.b.b.e.d supportNet;

        public a_2 a(int[] scenes) {
            this.scenes = scenes;
            return this;
        }

        public a_2 a(String distinguish) {
            this.distinguish = distinguish == null ? "" : distinguish;
            return this;
        }

        public a_2 a(com.tencent.b.b.e.d supportNet) {
            this.supportNet = supportNet;
            return this;
        }

        public e a() {
            return new e(scenes, distinguish, supportNet);
        }
    }
}
