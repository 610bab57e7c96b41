package com.meizu.pay.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 系统支付服务回调: 成功带结果 Bundle, 失败带错误码与说明
 */
public interface IPayCallback extends IInterface
{
    public abstract void onSuccess(Bundle result) throws RemoteException;

    public abstract void onError(int errorCode, String msg) throws RemoteException;

    public static abstract class Stub extends Binder implements IPayCallback{
        private static final String DESCRIPTOR = "com.meizu.account.pay.service.IMzSystemPayCallback";

        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub(){
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPayCallback asInterface(IBinder obj){
            if(obj==null){
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin!=null && iin instanceof IPayCallback) {
                return (IPayCallback)iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPayCallback{
            private IBinder remote;

            Proxy(IBinder obj){
                remote = obj;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onSuccess(Bundle result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(result!=null){
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    }else{
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                }
                finally{
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onError(int errorCode, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(msg);
                    remote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                }
                finally{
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
            case TRANSACTION_onSuccess:{
                data.enforceInterface(DESCRIPTOR);
                Bundle result = data.readInt()!=0 ? Bundle.CREATOR.createFromParcel(data) : null;
                this.onSuccess(result);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onError:{
                data.enforceInterface(DESCRIPTOR);
                int errorCode = data.readInt();
                String msg = data.readString();
                this.onError(errorCode, msg);
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
