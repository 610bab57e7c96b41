/*
 * Defines a Binder interface for controlling a link: registering an ILinkCallBack, switching it on
 * or off, connecting and disconnecting. Callers obtain an ILinkInterface through asInterface,
 * which returns the service's own Stub subclass when it lives in the same process and a Proxy
 * otherwise. The Proxy writes the interface token and any argument into a parcel and calls
 * transact. The service's onTransact then checks the token, reads the arguments in the same order,
 * calls the matching abstract method and writes a no-exception reply.
 */
package com.meizu.syncsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for controlling the link. Codes 1 to 4 and DESCRIPTOR must match between Stub
 * and Proxy.
 */
public interface ILinkInterface extends IInterface{
	public static abstract class Stub extends Binder implements ILinkInterface {
		private final static String DESCRIPTOR = "com.meizu.syncsdk.ILinkInterface";
		private final static int TRANSACTION_registerCallback = 1;
		private final static int TRANSACTION_setEnabled = 2;
		private final static int TRANSACTION_connect = 3;
		private final static int TRANSACTION_disconnect = 4;
		
		public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface in the same process return
            // it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
				
		/**
		 * A null binder gives null. The local lookup only succeeds because the Stub constructor
		 * attached itself under the same DESCRIPTOR, so any other binder is wrapped in a Proxy.
		 */
		public static ILinkInterface asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ILinkInterface) {
				return (ILinkInterface)iin;
			}
			return new Proxy(obj);
		}
		
		/**
		 * The Stub is itself the Binder, so this object is what gets handed to other processes.
		 */
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// Each case must read its arguments in exactly the order the matching Proxy method
			// writes them. enforceInterface throws a SecurityException before any read if the
			// token differs.
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_registerCallback:
				data.enforceInterface(DESCRIPTOR);
				// A null binder yields a null callback, since asInterface returns null for null.
				ILinkCallBack obj = ILinkCallBack.Stub.asInterface(data.readStrongBinder());
				this.registerCallback(obj);
				reply.writeNoException();
				return true;
			case TRANSACTION_setEnabled:
				data.enforceInterface(DESCRIPTOR);
				// Any non-zero value means true. This mirrors writeInt(isOn ? 1 : 0) in the Proxy.
				boolean isOn = (data.readInt() != 0);
				this.setEnabled(isOn);
				reply.writeNoException();
				return true;
			case TRANSACTION_connect:
				data.enforceInterface(DESCRIPTOR);
				this.connect();
				reply.writeNoException();
				return true;
			case TRANSACTION_disconnect:
				data.enforceInterface(DESCRIPTOR);
				this.disconnect();
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Every method obtains two pooled parcels and recycles both in finally, so they are
		 * returned even when transact or readException throws.
		 */
		private static class Proxy implements ILinkInterface {
			private IBinder mRemote;
			
			Proxy(IBinder obj) {
				mRemote = obj;
			}
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			
			@Override
			public void registerCallback(ILinkCallBack callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder.
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					// Flags 0 makes this a two-way call, so the caller waits until the service's
					// registerCallback returns.
					mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setEnabled(boolean isOn) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(isOn?1:0);
					// Synchronous call. readException below rethrows failures raised by the
					// service.
					mRemote.transact(TRANSACTION_setEnabled, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void connect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_connect, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void disconnect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_disconnect, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

		}
		
	}
	
	/**
	 * Implemented by the service's Stub subclass. On the Proxy side each call throws
	 * RemoteException when the transaction fails, for example when the remote process has died.
	 */
	public void registerCallback(ILinkCallBack callback) throws RemoteException;
	public void setEnabled(boolean isOn) throws RemoteException;
	public void connect() throws RemoteException;
	public void disconnect() throws RemoteException;
}
