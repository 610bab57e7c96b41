/*
 * Client-side Binder proxy for ICardService. Each method packs its arguments into a pooled Parcel
 * headed by the interface descriptor and sends it through transact with a fixed code that must
 * match a case in ICardService$Stub.onTransact. It then rethrows any exception the remote side
 * wrote and returns the int it replied with. Methods taking a String[] send only its length, or -1
 * for null, and copy the service's strings back into the caller's array, so callers pass a
 * pre-sized array as an output buffer. Both Parcels are recycled in finally whether the call
 * returns or throws.
 */
package com.elterix.walletservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ICardService$Stub$Proxy implements ICardService {
    private IBinder remote;

    ICardService$Stub$Proxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public int cardSwitch(String s) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.elterix.walletservice.ICardService");
            data.writeString(s);
            // Code 4 selects cardSwitch in onTransact; flags 0 makes the call synchronous,
            // blocking until reply is filled.
            this.remote.transact(4, data, reply, 0);
            // Must precede readInt: it consumes the exception header the Stub writes first and
            // throws if the remote side reported one.
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getCplc(String[] values) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.elterix.walletservice.ICardService");
            // Only the array length crosses the wire, never its contents; a String[4] sends 4, and
            // the Stub hands getCplc a new String[4].
            if (values == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(values.length);
            }
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            // Fills values in place with the strings the service wrote back, so results reach the
            // caller through the array rather than the return value.
            reply.readStringArray(values);
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The same string written as the token at the head of every request.
     */
    public String getInterfaceDescriptor() {
        return "com.elterix.walletservice.ICardService";
    }

    @Override
    public int getDefaultCards(String[] values) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.elterix.walletservice.ICardService");
            if (values == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(values.length);
            }
            // Code 3 must match the getDefaultCards case on the Stub side.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            reply.readStringArray(values);
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int isDefaultCard(String s) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.elterix.walletservice.ICardService");
            data.writeString(s);
            // Code 2 selects isDefaultCard; the reply carries only the int result.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int notifyChange(String s) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.elterix.walletservice.ICardService");
            data.writeString(s);
            // Code 1 selects notifyChange.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int versionMaintain(String s, String[] values) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.elterix.walletservice.ICardService");
            // The string goes before the array length, the order in which case 5 of onTransact
            // reads them.
            data.writeString(s);
            if (values == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(values.length);
            }
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            reply.readStringArray(values);
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
