/*
 * Stand-in for the account pay app's AIDL interface: WalletNetAssistService sends a network request
 * for the wallet. The request bundle holds "url", "params" and "headers" (flat name/value lists) and
 * "pkg"; the answer goes into the second bundle as "result_code" (HTTP status) and "result_value"
 * (the body).
 */
package com.meizu.account.pay.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWalletNetAssistService extends IInterface {

    void request(Bundle request, Bundle callback) throws RemoteException;

    abstract class Stub extends Binder implements IWalletNetAssistService {
        private static final String DESCRIPTOR = "com.meizu.account.pay.service.IWalletNetAssistService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder when it lives in this process, else null. */
        public static IWalletNetAssistService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IWalletNetAssistService ? (IWalletNetAssistService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
