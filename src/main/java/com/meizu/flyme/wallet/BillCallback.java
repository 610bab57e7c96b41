/*
 * Declares a one-method Binder callback that delivers a bill-added Intent, plus the stub and proxy
 * that carry it across processes. On the calling side asInterface returns a local implementation
 * when one is attached in this process and otherwise wraps the binder in BillCallbackProxy, whose
 * onBillAdded marshals the Intent and transacts. The receiving BillCallbackStub unpacks the same
 * layout in onTransact and calls the subclass's onBillAdded. Both sides must agree on the
 * descriptor string and the transaction code.
 */
package com.meizu.flyme.wallet;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 账单回调的 Binder 接口，接口描述符为：com.meizu.flyme.wallet.IAddBillCallback
 */
public interface BillCallback extends IInterface {

    void onBillAdded(Intent intent) throws RemoteException;

    public abstract class BillCallbackStub extends Binder implements BillCallback {

        public static BillCallback asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }

            // queryLocalInterface returns an object only when an IInterface was attached under
            // this descriptor in this process.
            IInterface callback = obj.queryLocalInterface("com.meizu.flyme.wallet.IAddBillCallback");
            if ((callback!= null) && (callback instanceof BillCallback)) {
                return (BillCallback)callback;
            }
            return new BillCallbackProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.meizu.flyme.wallet.IAddBillCallback");
                    return true;

                case TRANSACTION_onBillAdded:
                    data.enforceInterface("com.meizu.flyme.wallet.IAddBillCallback");
                    Intent intent = null;
                    // A leading int of 0 means the sender passed a null Intent; otherwise the
                    // Intent's parcel follows.
                    if (data.readInt() != 0) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    }
                    onBillAdded(intent);
                    // Writing no exception lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class BillCallbackProxy implements BillCallback {

            private IBinder remote;

            BillCallbackProxy(IBinder base) {
                remote = base;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onBillAdded(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.meizu.flyme.wallet.IAddBillCallback");
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(BillCallbackStub.TRANSACTION_onBillAdded, _data, _reply, 0);
                    // Rethrows here any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Parcels come from a pool, so both are recycled even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Wire code of onBillAdded; both peers must use the same value.
         */
        static final int TRANSACTION_onBillAdded = IBinder.FIRST_CALL_TRANSACTION + 0;
    }

}
