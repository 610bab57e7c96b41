/*
 * Service-side base for ICardService: a subclass implements the six methods, and onTransact
 * decodes each incoming Parcel by code. It calls the matching method, then writes a no-exception
 * header, the int result and, for array methods, the filled array. asInterface is the client entry
 * point, returning the local object when caller and service share a process and an
 * ICardService$Stub$Proxy otherwise.
 */
package com.elterix.walletservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ICardService$Stub extends Binder implements ICardService {
    public ICardService$Stub() {
        // Registers this object under the descriptor so queryLocalInterface on the same binder
        // finds it, letting asInterface skip the proxy.
        attachInterface(this, "com.elterix.walletservice.ICardService");
    }

    public static ICardService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.elterix.walletservice.ICardService");
        // A null or foreign local interface means the binder lives in another process, so calls go
        // through a proxy that uses transact.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof ICardService)) ? new ICardService$Stub$Proxy(iBinder) : (ICardService) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int result;
        String[] values;
        switch (code) {
            case 1:
                // Checks the descriptor token written by the proxy, rejecting a Parcel meant for
                // another interface before any argument is read.
                data.enforceInterface("com.elterix.walletservice.ICardService");
                result = notifyChange(data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case 2:
                data.enforceInterface("com.elterix.walletservice.ICardService");
                result = isDefaultCard(data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case 3:
                data.enforceInterface("com.elterix.walletservice.ICardService");
                result = data.readInt();
                // A negative count, the proxy's marker for null, passes null; otherwise 3, say,
                // gives a String[3] of nulls for the implementation to fill.
                values = result >= 0 ? new String[result] : null;
                result = getDefaultCards(values);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeStringArray(values);
                return true;
            case 4:
                data.enforceInterface("com.elterix.walletservice.ICardService");
                result = cardSwitch(data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case 5:
                data.enforceInterface("com.elterix.walletservice.ICardService");
                // Read in the order the proxy wrote them: the string, then the array length.
                String readString = data.readString();
                result = data.readInt();
                values = result >= 0 ? new String[result] : null;
                result = versionMaintain(readString, values);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeStringArray(values);
                return true;
            case 6:
                data.enforceInterface("com.elterix.walletservice.ICardService");
                result = data.readInt();
                values = result >= 0 ? new String[result] : null;
                result = getCplc(values);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeStringArray(values);
                return true;
            // Answers with the descriptor string without calling enforceInterface.
            case 1598968902:
                reply.writeString("com.elterix.walletservice.ICardService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
