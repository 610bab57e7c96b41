/*
 * Client side of a Binder call channel: each method packs its arguments into a Parcel and sends it
 * through the wrapped IBinder under a fixed transaction code from 1 to 12, then unpacks the reply.
 * Every request starts with the interface descriptor token. Replies are read in a fixed order:
 * exception status, an int result, then the string array for methods that take one. For output
 * arrays only the length goes out, and the returned contents are copied into the caller's array.
 */
package com.elterix.walletservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IWalletServiceProvider$Stub$Proxy implements IWalletServiceProvider {
   /**
    * Set once by the constructor; every transact goes through it, and asBinder hands it back.
    */
   private IBinder remote;

   IWalletServiceProvider$Stub$Proxy(IBinder remote) {
      this.remote = remote;
   }

   public IBinder asBinder() {
      return this.remote;
   }

   /**
    * Must match the descriptor the stub registers and enforces, or the service rejects each call.
    */
   public String getInterfaceDescriptor() {
      return "com.elterix.walletservice.IWalletServiceProvider";
   }

   /**
    * Sends only the array's length, not its elements: for a 3-element array the Parcel carries 3,
    * the stub allocates a new String[3], the service fills it, and the reply's elements are copied
    * back into cardList.
    */
   public int cardListQuery(String[] cardList) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int _result;
      try {
         // Written first because the stub's enforceInterface reads and checks it before reading
         // any argument.
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         if(cardList == null) {
            // -1 tells the stub to pass null instead of allocating an array; the stub treats any
            // negative count the same way.
            _data.writeInt(-1);
         } else {
            _data.writeInt(cardList.length);
         }

         // Code 1 selects cardListQuery in the stub's switch; flags 0 make the call block until
         // the reply arrives.
         this.remote.transact(1, _data, _reply, 0);
         // Rethrows an exception that the service side wrote into the reply; on success the stub
         // wrote writeNoException, so reading continues with the result.
         _reply.readException();
         _result = _reply.readInt();
         // Fills the caller's array in place, which is how the output reaches the caller, since
         // only the int is returned.
         _reply.readStringArray(cardList);
      } finally {
         // Recycling in finally returns both Parcels to the pool even when transact or a read
         // throws.
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   public int cardSwitch(String cardInfo) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         // Input only, so the reply holds just the status and the int result.
         _data.writeString(cardInfo);
         this.remote.transact(2, _data, _reply, 0);
         _reply.readException();
         int _result = _reply.readInt();
         return _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }
   }

   /**
    * Same pattern as cardListQuery under code 3, with inData written before the array length; the
    * stub reads them in that order, so swapping them would misread both.
    */
   public int getSession(String inData, String[] outData) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int _result;
      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         _data.writeString(inData);
         if(outData == null) {
            _data.writeInt(-1);
         } else {
            _data.writeInt(outData.length);
         }

         this.remote.transact(3, _data, _reply, 0);
         _reply.readException();
         _result = _reply.readInt();
         _reply.readStringArray(outData);
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   /**
    * Code 4; same wire layout as getSession.
    */
   public int appletManage(String inData, String[] outData) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int _result;
      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         _data.writeString(inData);
         if(outData == null) {
            _data.writeInt(-1);
         } else {
            _data.writeInt(outData.length);
         }

         this.remote.transact(4, _data, _reply, 0);
         _reply.readException();
         _result = _reply.readInt();
         _reply.readStringArray(outData);
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   /**
    * Code 5; same layout: string and array length out, then the result and the filled array back.
    */
   public int cardPerso(String inData, String[] outData) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int _result;
      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         _data.writeString(inData);
         if(outData == null) {
            _data.writeInt(-1);
         } else {
            _data.writeInt(outData.length);
         }

         this.remote.transact(5, _data, _reply, 0);
         _reply.readException();
         _result = _reply.readInt();
         _reply.readStringArray(outData);
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   /**
    * Code 6; same string-plus-output-array layout.
    */
   public int cardTopup(String inData, String[] outData) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int _result;
      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         _data.writeString(inData);
         if(outData == null) {
            _data.writeInt(-1);
         } else {
            _data.writeInt(outData.length);
         }

         this.remote.transact(6, _data, _reply, 0);
         _reply.readException();
         _result = _reply.readInt();
         _reply.readStringArray(outData);
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   /**
    * Code 7; same string-plus-output-array layout.
    */
   public int cardQuery(String inData, String[] outData) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int _result;
      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         _data.writeString(inData);
         if(outData == null) {
            _data.writeInt(-1);
         } else {
            _data.writeInt(outData.length);
         }

         this.remote.transact(7, _data, _reply, 0);
         _reply.readException();
         _result = _reply.readInt();
         _reply.readStringArray(outData);
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   /**
    * Code 8; carries no input string, only the output array's length after the token.
    */
   public int getCplc(String[] outData) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int _result;
      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         if(outData == null) {
            _data.writeInt(-1);
         } else {
            _data.writeInt(outData.length);
         }

         this.remote.transact(8, _data, _reply, 0);
         _reply.readException();
         _result = _reply.readInt();
         _reply.readStringArray(outData);
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   /**
    * Code 9; the request holds only the interface token, and the reply holds only the status and
    * the result.
    */
   public int checkSupportStatus() throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         this.remote.transact(9, _data, _reply, 0);
         _reply.readException();
         int _result = _reply.readInt();
         return _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }
   }

   /**
    * Code 10; one string in, one int back, no output array.
    */
   public int isInstanceExisted(String package_name) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         _data.writeString(package_name);
         this.remote.transact(10, _data, _reply, 0);
         _reply.readException();
         int _result = _reply.readInt();
         return _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }
   }

   /**
    * Code 11; the output array is refilled from the reply just as in getSession.
    */
   public int transQuerySe(String inData, String[] outData) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int _result;
      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         _data.writeString(inData);
         if(outData == null) {
            _data.writeInt(-1);
         } else {
            _data.writeInt(outData.length);
         }

         this.remote.transact(11, _data, _reply, 0);
         _reply.readException();
         _result = _reply.readInt();
         _reply.readStringArray(outData);
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   /**
    * Code 12; sends no argument beyond the token.
    */
   public int setUid() throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      try {
         _data.writeInterfaceToken("com.elterix.walletservice.IWalletServiceProvider");
         this.remote.transact(12, _data, _reply, 0);
         _reply.readException();
         int _result = _reply.readInt();
         return _result;
      } finally {
         _reply.recycle();
         _data.recycle();
      }
   }
}
