/*
 * Stand-in for Tencent Soter's wrapper API (obfuscated names as the app calls them). The server steps are the app's
 * own net classes; this side keeps the keys (com.tencent.b.a.a_2) and runs the fingerprint check through the system
 * FingerprintManager. Results go to the callback on the main thread.
 *  a(context, callback, initParams)                      support check
 *  a(callback, autoDelete, autoUpload, scene, authNet, askNet)  make and upload the auth key of a scene
 *  a(callback, autoUpload, askNet)                       make and upload the app secure key
 *  a(callback, authParams)                               fingerprint, then sign the server's challenge
 *  a(scene)                                              remove the auth key of a scene
 */
package com.tencent.b.b;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.b.b.a.b;
import com.tencent.b.b.a.d;
import com.tencent.b.b.a.e;

import java.security.KeyPair;
import java.util.UUID;

public class a_2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context sContext;
    private static String sDistinguish = "";
    private static boolean sSupported;

    public static void a(Context context, final b<d> callback, final com.tencent.b.b.f.e params) {
        sContext = context.getApplicationContext();
        sDistinguish = params.distinguish;
        final boolean device = hasFingerprint(sContext);
        if (!device) {
            sSupported = false;
            post(callback, new d(e.ERR_NOT_SUPPORT, "fingerprint not available"));
            return;
        }
        if (params.supportNet == null) {
            sSupported = true;
            post(callback, new d(e.OK, null));
            return;
        }
        params.supportNet.c(new com.tencent.b.b.e.d.a_2(Build.MANUFACTURER + "/" + Build.MODEL));
        params.supportNet.a(new com.tencent.b.b.e.b<com.tencent.b.b.e.d.b>() {
            @Override
            public void a(com.tencent.b.b.e.d.b result) {
                sSupported = result != null && result.a;
                post(callback, sSupported ? new d(e.OK, null) : new d(result == null ? e.ERR_NET : e.ERR_NOT_SUPPORT, "not supported"));
            }
        });
        params.supportNet.a();
    }

    public static void a(final b callback, boolean autoDelete, final boolean autoUpload, final int scene,
                         final com.tencent.b.b.e.e authKeyNet, com.tencent.b.b.e.e askNet) {
        final Runnable makeAuthKey = new Runnable() {
            @Override
            public void run() {
                KeyPair ask = com.tencent.b.a.a_2.ask(false);
                KeyPair key = com.tencent.b.a.a_2.authKey(scene, true);
                if (ask == null || key == null) {
                    post(callback, new e<Object>(e.ERR_NO_ASK, "no app secure key", null));
                    return;
                }
                if (!autoUpload || authKeyNet == null) {
                    post(callback, new e<Object>(e.OK, null, null));
                    return;
                }
                String json = com.tencent.b.a.a_2.publicKeyJson(key, sDistinguish);
                upload(authKeyNet, json, com.tencent.b.a.a_2.sign(ask.getPrivate(), json), callback, scene);
            }
        };
        if (autoDelete) {
            com.tencent.b.a.a_2.removeAuthKey(scene);
        }
        if (com.tencent.b.a.a_2.e()) {
            makeAuthKey.run();
        } else {
            a(new b<e>() {
                @Override
                public void a(e result) {
                    if (result.a()) {
                        makeAuthKey.run();
                    } else {
                        callback.a(result);
                    }
                }
            }, autoUpload, askNet);
        }
    }

    public static void a(final b callback, boolean autoUpload, com.tencent.b.b.e.e askNet) {
        KeyPair ask = com.tencent.b.a.a_2.ask(true);
        if (!autoUpload || askNet == null) {
            post(callback, new e<Object>(e.OK, null, null));
            return;
        }
        String json = com.tencent.b.a.a_2.publicKeyJson(ask, sDistinguish);
        upload(askNet, json, com.tencent.b.a.a_2.sign(ask.getPrivate(), json), callback, -1);
    }

    public static void a(final b callback, final com.tencent.b.b.f.b params) {
        final KeyPair key = com.tencent.b.a.a_2.authKey(params.scene, false);
        if (key == null) {
            post(callback, new e<Object>(e.ERR_NO_AUTH_KEY, "no auth key", null));
            return;
        }
        params.challengeNet.c(new com.tencent.b.b.e.c.a_2(params.scene));
        params.challengeNet.a(new com.tencent.b.b.e.b<com.tencent.b.b.e.c.b>() {
            @Override
            public void a(com.tencent.b.b.e.c.b challenge) {
                if (challenge == null || challenge.a == null) {
                    post(callback, new e<Object>(e.ERR_NET, "no challenge", null));
                    return;
                }
                authenticate(callback, params, key, challenge.a);
            }
        });
        params.challengeNet.a();
    }

    public static boolean a(int scene) {
        return com.tencent.b.a.a_2.removeAuthKey(scene);
    }

    private static void authenticate(final b callback, final com.tencent.b.b.f.b params, final KeyPair key, final String challenge) {
        Context context = params.context != null ? params.context : sContext;
        FingerprintManager fm = context == null ? null : (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fm == null || !fm.isHardwareDetected() || !fm.hasEnrolledFingerprints()) {
            post(callback, new e<Object>(e.ERR_NOT_SUPPORT, "fingerprint not available", null));
            return;
        }
        final com.tencent.b.b.c.b events = params.authCallback;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (events != null) {
                    events.a();
                }
            }
        });
        fm.authenticate(null, params.cancellation != null ? params.cancellation.signal : null, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        if (events != null) {
                            events.b();
                        }
                        String salt = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
                        String json = "{\"challenge\":\"" + challenge + "\",\"salt\":\"" + salt
                                + "\",\"cpu_id\":\"" + sDistinguish + "\",\"counter\":" + System.currentTimeMillis() + "}";
                        String signature = com.tencent.b.a.a_2.sign(key.getPrivate(), json);
                        com.tencent.b.b.e.f net = params.uploadNet;
                        if (net == null) {
                            post(callback, new e<Object>(e.OK, null, json));
                            return;
                        }
                        net.c(new com.tencent.b.b.e.f.a_2(json, signature, salt.length()));
                        net.a(new com.tencent.b.b.e.b<com.tencent.b.b.e.f.b>() {
                            @Override
                            public void a(com.tencent.b.b.e.f.b verified) {
                                post(callback, verified != null && verified.a ? new e<Object>(e.OK, null, json)
                                        : new e<Object>(e.ERR_NET, "signature refused", null));
                            }
                        });
                        net.a();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (events != null) {
                            events.c();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        if (events != null) {
                            events.a(helpCode, helpString);
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            if (events != null) {
                                events.d();
                            }
                            post(callback, new e<Object>(e.ERR_USER_CANCELLED, String.valueOf(errString), null));
                        } else {
                            if (events != null) {
                                events.b(errorCode, errString);
                            }
                            int code = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ? e.ERR_FINGERPRINT_LOCKED : e.ERR_UNKNOWN;
                            post(callback, new e<Object>(code, String.valueOf(errString), null));
                        }
                    }
                }, MAIN);
    }

    private static void upload(com.tencent.b.b.e.e net, String json, String signature, final b callback, final int scene) {
        net.c(new com.tencent.b.b.e.e.a_2(json, signature));
        net.a(new com.tencent.b.b.e.b<com.tencent.b.b.e.e.b>() {
            @Override
            public void a(com.tencent.b.b.e.e.b result) {
                boolean ok = result != null && result.a;
                if (!ok) {
                    if (scene >= 0) {
                        com.tencent.b.a.a_2.removeAuthKey(scene);
                    } else {
                        com.tencent.b.a.a_2.d();
                    }
                }
                post(callback, ok ? new e<Object>(e.OK, null, null) : new e<Object>(e.ERR_NET, "upload refused", null));
            }
        });
        net.a();
    }

    private static boolean hasFingerprint(Context context) {
        FingerprintManager fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static void post(final b callback, final e result) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.a(result);
            }
        });
    }
}
