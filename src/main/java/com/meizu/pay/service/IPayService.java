/*
 * Binder interface for the remote pay service, with the single call pay(Bundle, IPayCallback).
 * Stub.asInterface gives callers either the local implementation or a Proxy that marshals the call
 * into a Parcel. On the service side, onTransact reads the same layout back and calls pay. The
 * Proxy's write order and onTransact's read order must stay identical, as must DESCRIPTOR and
 * TRANSACTION_pay on both ends.
 */
package com.meizu.pay.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPayService extends IInterface
{
    public abstract void pay(Bundle params, IPayCallback callback) throws RemoteException;
    
    public static abstract class Stub extends Binder implements IPayService{

        private static final String DESCRIPTOR = "com.meizu.account.pay.service.IMzSystemPayService";
        
        /**
         * This is the code the Proxy sends and onTransact matches to dispatch pay.
         */
        static final int TRANSACTION_pay = IBinder.FIRST_CALL_TRANSACTION + 0;
        
        /**
         * Cast an IBinder object into an IPayService interface, generating a proxy if needed.
         */
        public static IPayService asInterface(IBinder obj){
            if(obj==null){
                return null;
            }
            // A non-null result means the binder lives in this process, so calls skip marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin!=null && iin instanceof IPayService) {
                return (IPayService)iin;
            }
            return new Proxy(obj);
        }
        
        private static class Proxy implements IPayService{

            private IBinder remote;
            
            Proxy(IBinder obj){
                remote = obj;
            }
            
            public IBinder asBinder() {
                return remote;
            }

            public void pay(Bundle params, IPayCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Written first so that enforceInterface on the receiving side can check the
                    // interface.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(params!=null){
                        // The 1 or 0 flag tells the reader whether a Bundle follows, so a null
                        // params arrives as null.
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    }else{
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((callback!=null)?callback.asBinder():null);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    remote.transact(Stub.TRANSACTION_pay, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply.
                    _reply.readException();
                }
                finally{
                    // Both pooled parcels are returned even if transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:{
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_pay:{
                data.enforceInterface(DESCRIPTOR);
                Bundle params;
                IPayCallback callback;
                if(data.readInt()!=0){
                    params = Bundle.CREATOR.createFromParcel(data);
                }else{
                    params = null;
                }
                // Wraps the caller's binder as an IPayCallback for the service to report through.
                callback = IPayCallback.Stub.asInterface(data.readStrongBinder());
                this.pay(params, callback);
                reply.writeNoException();
                return true;
            }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
    }
}
