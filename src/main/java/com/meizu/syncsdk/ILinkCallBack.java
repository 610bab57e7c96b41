/*
 * Defines a Binder callback with five notifications about a link: opened, a message, changed table
 * and file URIs, closed, and a failure cause. The nested Proxy turns each call into a Parcel
 * transaction carrying the interface token and arguments. Stub.onTransact reads them back in the
 * same order and dispatches to the local implementation. asInterface picks between the two: a
 * local implementation is returned directly, otherwise calls go through a Proxy. The codes 1 to 5
 * written by Proxy must stay equal to the TRANSACTION_ constants that Stub switches on.
 */
package com.meizu.syncsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILinkCallBack extends IInterface {
	public static abstract class Stub extends Binder implements ILinkCallBack {
		private static class Proxy implements ILinkCallBack {
			private IBinder mRemote;
			
			Proxy(IBinder binder) {
				mRemote = binder;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void onLinkOpened() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 makes the call synchronous, so the caller blocks until the reply
					// arrives; readException then rethrows any exception the remote side wrote.
					mRemote.transact(1, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onMessage(String s) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(s);
					mRemote.transact(2, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onDataChanged(String[] tableUri, String[] fileUri)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStringArray(tableUri);
					// Both arrays are written in this order and read back in the same order in
					// onTransact; swapping either side mixes up table and file URIs.
					_data.writeStringArray(fileUri);
					mRemote.transact(3, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onLinkClosed() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(4, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onFailure(String cause) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(cause);
					mRemote.transact(5, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}
			
		}
		
		private static final String DESCRIPTOR = "com.meizu.syncsdk.ILinkCallBack";
		private static final int TRANSACTION_onLinkOpned = 1;
		private static final int TRANSACTION_onMessage = 2;
		private static final int TRANSACTION_onDataChanged = 3;
		private static final int TRANSACTION_onLinkClosed = 4;
		private static final int TRANSACTION_onFailure = 5;
		
		public static ILinkCallBack asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// Non-null only when an IInterface was attached to this binder under DESCRIPTOR in the
			// same process, in which case calls skip Parcel marshalling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ILinkCallBack) {
				return (ILinkCallBack)iin;
			}
			return new Proxy(obj);
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				// Answers the descriptor query that IBinder.getInterfaceDescriptor sends.
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onLinkOpned:
				// enforceInterface checks the token Proxy wrote and throws SecurityException when
				// it does not match DESCRIPTOR.
				data.enforceInterface(DESCRIPTOR);
				this.onLinkOpened();
				// writeNoException marks the reply so the Proxy's readException returns normally.
				reply.writeNoException();
				return true;
			case TRANSACTION_onMessage:
				data.enforceInterface(DESCRIPTOR);
				String s = data.readString();
				this.onMessage(s);
				reply.writeNoException();
				return true;
			case TRANSACTION_onDataChanged:
				data.enforceInterface(DESCRIPTOR);
				String[] tableUri = data.createStringArray();
				String[] fileUri = data.createStringArray();
				this.onDataChanged(tableUri, fileUri);
				reply.writeNoException();
				return true;
			case TRANSACTION_onLinkClosed:
				data.enforceInterface(DESCRIPTOR);
				this.onLinkClosed();
				reply.writeNoException();
				return true;
			case TRANSACTION_onFailure:
				data.enforceInterface(DESCRIPTOR);
				String cause = data.readString();
				this.onFailure(cause);
				reply.writeNoException();
				return true;
			}
			// Codes not handled here fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

	}
	
	public void onLinkOpened() throws RemoteException;
	public void onMessage(String s) throws RemoteException;
	public void onDataChanged(String[] tableUri, String[] fileUri) throws RemoteException;
	public void onLinkClosed() throws RemoteException;
	public void onFailure(String cause) throws RemoteException;
}
