/*
 * Declares the Binder interface for adding a bill and for registering or unregistering
 * BillCallback listeners, with a stub that receives these calls. BillServiceStub attaches itself
 * under its descriptor, so queryLocalInterface on it returns the object itself, and its onTransact
 * checks the descriptor, unpacks each call's arguments and dispatches to the subclass. Callbacks
 * arrive as raw binders and are wrapped through BillCallbackStub.asInterface.
 */
package com.meizu.flyme.wallet;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 添加账单的 Binder 接口，接口描述符为：com.meizu.flyme.wallet.IAddBillService
 */
public interface BillService extends IInterface {

    /**
     *  添加一笔账单
     */
    void addBill(Intent intent) throws RemoteException;

    void registerCallback(BillCallback callback) throws RemoteException;

    void unregisterCallback(BillCallback callback) throws RemoteException;

    public abstract class BillServiceStub extends Binder implements BillService {
        public BillServiceStub()
        {
            attachInterface(this, "com.meizu.flyme.wallet.IAddBillService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.meizu.flyme.wallet.IAddBillService");
                    return true;

                case TRANSACTION_addBill:
                    // enforceInterface throws SecurityException when the caller's interface token
                    // differs from this descriptor.
                    data.enforceInterface("com.meizu.flyme.wallet.IAddBillService");
                    Intent intent = null;
                    if (data.readInt() != 0) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    }
                    addBill(intent);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_registerCallback:
                    data.enforceInterface("com.meizu.flyme.wallet.IAddBillService");
                    // A null binder yields a null callback; a remote one is wrapped in a new
                    // BillCallbackProxy on each call.
                    BillCallback callback = BillCallback.BillCallbackStub.asInterface(data.readStrongBinder());
                    registerCallback(callback);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_unregisterCallback:
                    data.enforceInterface("com.meizu.flyme.wallet.IAddBillService");
                    // Because the wrapper is created anew on each call, the object passed here is
                    // a different instance from the one given to registerCallback, so matching by
                    // object identity fails for remote callers.
                    BillCallback oldCallback = BillCallback.BillCallbackStub.asInterface(data.readStrongBinder());
                    unregisterCallback(oldCallback);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * These three codes fix the wire order of the methods; a client must use the same offsets.
         */
        static final int TRANSACTION_addBill = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
    }

}
