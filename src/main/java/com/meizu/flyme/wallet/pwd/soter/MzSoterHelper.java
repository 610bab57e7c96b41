/*
 * Wraps the soter library calls behind methods that each build a library request, attach this
 * app's network requests, and route the outcome to a SoterCallback through SoterCallbackWrapper.
 * The constructor reads the account name once, cut to at most 24 characters, and generateAuthKey
 * passes it to the library builder. generateAuthKey stores a() of its result in the supported
 * field. uploadAuthKey and queryAskInfo attach the ASK and auth-key upload requests. The two
 * authenticate methods differ only in the commit request they attach, and both return a
 * SoterOperation that can cancel the authentication.
 */
package com.meizu.flyme.wallet.pwd.soter;

import android.accounts.Account;
import android.content.Context;

import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.pwd.soter.net.BaseSoterRequest;
import com.meizu.flyme.wallet.pwd.soter.net.FingerprintCommitRequest;
import com.meizu.flyme.wallet.pwd.soter.net.FingerprintSupportRequest;
import com.meizu.flyme.wallet.pwd.soter.net.PaymentCommitRequest;
import com.meizu.flyme.wallet.pwd.soter.net.UploadAskKeyRequest;
import com.meizu.flyme.wallet.pwd.soter.net.UploadAuthKeyRequest;
import com.tencent.b.b.e.f;

public class MzSoterHelper {

    private Context appContext;
    private String accountName;
    private boolean supported;

    public MzSoterHelper(Context context) {
        appContext = context.getApplicationContext();
        // This local shadows the field: it is truncated first and stored at the end. For example,
        // a 30-character name keeps its first 24 characters. The default getAccountName returns an
        // empty string when there is no account, so the null check matters only for overrides.
        String accountName = getAccountName();
        if (accountName != null && accountName.length() > 24) {
            accountName = accountName.substring(0, 24);
        }
        this.accountName = accountName;
    }

    /**
     * Protected so a subclass can supply another name. It is called from the constructor, before
     * the field is assigned.
     */
    protected String getAccountName() {
        Account account = AccountAssist.findMeizuAccount(appContext);
        return account != null ? account.name : "";
    }

    public void generateAuthKey(boolean net, SoterCallback callback) {
        com.tencent.b.b.f.e.a_2 builder = new com.tencent.b.b.f.e.a_2().a(new int[]{1})
                .a(accountName);

        FingerprintSupportRequest supportNet = null;
        // With net true the same FingerprintSupportRequest goes to the builder and to the wrapper,
        // so its result can be picked. With net false, addListener receives null, which
        // pickNetResult skips.
        if (net) {
            supportNet = new FingerprintSupportRequest();
            builder.a(supportNet);
        }
        com.tencent.b.b.f.e request = builder.a();

        // SupportResultCallback records the outcome in supported before forwarding it to the
        // caller's callback.
        com.tencent.b.b.a_2.a(appContext, new SupportResultCallback(callback).addListener(supportNet), request);
    }

    public void uploadAuthKey(String uid, SoterCallback callback) {
        // The same request objects go to the library and to the wrapper, which later reads their
        // results. Adding ask first sets the order pickNetResult searches.
        UploadAskKeyRequest askNet = new UploadAskKeyRequest();
        UploadAuthKeyRequest authKeyNet = new UploadAuthKeyRequest(uid);
        com.tencent.b.b.a_2.a(
                new SoterCallbackWrapper(callback)
                        .addListener(askNet)
                        .addListener(authKeyNet),
                true,
                true,
                1,
                authKeyNet,
                askNet);
    }

    public void queryAskInfo(SoterCallback callback) {
        UploadAskKeyRequest askNet = new UploadAskKeyRequest();
        com.tencent.b.b.a_2.a(
                new SoterCallbackWrapper(callback)
                        .addListener(askNet),
                false,
                askNet);
    }

    public MzSoterHelper.SoterOperation authenticateByAsk(String uid, com.tencent.b.b.e.c request, SoterCallback callback, com.tencent.b.b.c.b authCallback) {
        return authenticate(request, new FingerprintCommitRequest(uid), callback, authCallback);
    }

    public MzSoterHelper.SoterOperation authenticateByKey(String uid, com.tencent.b.b.e.c request, SoterCallback callback, com.tencent.b.b.c.b authCallback) {
        return authenticate(request, new PaymentCommitRequest(uid), callback, authCallback);
    }

    /**
     * Builds the parameters with the operation's own cancellation signal, so cancel() on the
     * returned SoterOperation reaches this authentication. Only BaseSoterRequest instances are
     * registered, since the wrapper needs their getResult.
     */
    private MzSoterHelper.SoterOperation authenticate(com.tencent.b.b.e.c request, f req, SoterCallback callback, com.tencent.b.b.c.b authCallback) {
        SoterOperation authOp = new SoterOperation();
        com.tencent.b.b.f.b authParams = new com.tencent.b.b.f.b.a_2()
                .a(1)
                .a(appContext)
                .a(authOp.cancellationSignal)
                .a(request)
                .a(req)
                .a(authCallback)
                .a();

        SoterCallbackWrapper soterCallback = new SoterCallbackWrapper<>(callback);

        if (request instanceof BaseSoterRequest) {
            soterCallback.addListener((BaseSoterRequest<?>) request);
        }

        if (req instanceof BaseSoterRequest) {
            soterCallback.addListener((BaseSoterRequest<?>) req);
        }

        com.tencent.b.b.a_2.a(
                soterCallback,
                authParams);

        return authOp;
    }

    public static void clearAuthKey() {
        SoterLog.logWarning("remove auth key result:" + com.tencent.b.b.a_2.a(1));
    }

    public static void clearAsk() {
        if (com.tencent.b.a.a_2.e()) {
            SoterLog.logWarning("remove ask result:" + com.tencent.b.a.a_2.d());
        }
    }

    private class SupportResultCallback extends SoterCallbackWrapper<com.tencent.b.b.a.d> {
        SupportResultCallback(SoterCallback callback) {
            super(callback);
        }

        @Override
        public void a(com.tencent.b.b.a.d soterError) {
            // Stored before forwarding, so the field is already set when the caller's callback
            // runs.
            supported = soterError.a();
            super.a(soterError);
        }
    }

    public static class SoterOperation {
        /**
         * After release() the signal is null, so a later cancel() does nothing.
         */
        private com.tencent.b.b.c.a_2 cancellationSignal = new com.tencent.b.b.c.a_2();

        public void cancel() {
            if (cancellationSignal != null) {
                cancellationSignal.a();
            }
        }

        public void release() {
            cancellationSignal = null;
        }
    }
}
