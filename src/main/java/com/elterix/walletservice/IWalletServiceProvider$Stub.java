/*
 * Service side of the same channel: a Binder subclass that the service extends to implement the
 * interface methods. asInterface turns a received IBinder into a callable object. It returns the
 * local implementation when one exists in this process and otherwise wraps the binder in the
 * proxy. onTransact decodes each incoming Parcel by transaction code, checks the interface token
 * and calls the matching abstract method. It then writes the status, the result and any output
 * array in the order the proxy reads them.
 */
package com.elterix.walletservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IWalletServiceProvider$Stub extends Binder implements IWalletServiceProvider {
   /**
    * Registers this object under the descriptor so that queryLocalInterface on it returns this,
    * which lets asInterface skip the proxy for in-process callers.
    */
   public IWalletServiceProvider$Stub() {
      this.attachInterface(this, "com.elterix.walletservice.IWalletServiceProvider");
   }

   /**
    * Returns null for a null binder; otherwise it prefers the local object, so in-process calls
    * run directly without parceling.
    */
   public static IWalletServiceProvider asInterface(IBinder obj) {
      IWalletServiceProvider _result;
      if(obj == null) {
         _result = null;
      } else {
         IInterface iin = obj.queryLocalInterface("com.elterix.walletservice.IWalletServiceProvider");
         if(iin != null && iin instanceof IWalletServiceProvider) {
            _result = (IWalletServiceProvider)iin;
         } else {
            // Binder with no matching local interface: every call will be marshalled through
            // transact.
            _result = new IWalletServiceProvider$Stub$Proxy(obj);
         }
      }

      return _result;
   }

   public IBinder asBinder() {
      return this;
   }

   /**
    * Cases 1 to 12 must stay in step with the codes the proxy sends; the local _arg0 is reused
    * both for array lengths and for results.
    */
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      int _arg0;
      switch(code) {
         case 1:
            // Throws if the token the proxy wrote first does not match this descriptor, so no
            // argument is read from a foreign Parcel.
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0 = data.readInt();
            String[] _arg0_;
            // A negative length (the proxy writes -1 for null) yields null; any other length
            // yields a fresh array of that size, so 4 gives a String[4] of nulls for the
            // implementation to fill.
            if(_arg0 < 0) {
               _arg0_ = null;
            } else {
               _arg0_ = new String[_arg0];
            }

            int _result0 = this.cardListQuery(_arg0_);
            // The status must come before the result, because the proxy calls readException before
            // readInt.
            reply.writeNoException();
            reply.writeInt(_result0);
            // Sends the array back after the call so the proxy can copy the filled elements into
            // the caller's array.
            reply.writeStringArray(_arg0_);
            return true;
         case 2:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            String _arg0_0 = data.readString();
            int _result = this.cardSwitch(_arg0_0);
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
         case 3:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            // The input string is read before the length, mirroring the proxy's write order.
            _arg0_0 = data.readString();
            _arg0 = data.readInt();
            String[] _arg1;
            if(_arg0 < 0) {
               _arg1 = null;
            } else {
               _arg1 = new String[_arg0];
            }

            int _result1 = this.getSession(_arg0_0, _arg1);
            reply.writeNoException();
            reply.writeInt(_result1);
            reply.writeStringArray(_arg1);
            return true;
         case 4:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0_0 = data.readString();
            _arg0 = data.readInt();
            String[] _arg1_;
            if(_arg0 < 0) {
               _arg1_ = null;
            } else {
               _arg1_ = new String[_arg0];
            }

            int _result2 = this.appletManage(_arg0_0, _arg1_);
            reply.writeNoException();
            reply.writeInt(_result2);
            reply.writeStringArray(_arg1_);
            return true;
         case 5:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0_0 = data.readString();
            _arg0 = data.readInt();
            String[] _arg1__;
            if(_arg0 < 0) {
               _arg1__ = null;
            } else {
               _arg1__ = new String[_arg0];
            }

            int _result3 = this.cardPerso(_arg0_0, _arg1__);
            reply.writeNoException();
            reply.writeInt(_result3);
            reply.writeStringArray(_arg1__);
            return true;
         case 6:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0_0 = data.readString();
            _arg0 = data.readInt();
            String[] _arg1___;
            if(_arg0 < 0) {
               _arg1___ = null;
            } else {
               _arg1___ = new String[_arg0];
            }

            int _result4 = this.cardTopup(_arg0_0, _arg1___);
            reply.writeNoException();
            reply.writeInt(_result4);
            reply.writeStringArray(_arg1___);
            return true;
         case 7:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0_0 = data.readString();
            _arg0 = data.readInt();
            String[] _arg1____;
            if(_arg0 < 0) {
               _arg1____ = null;
            } else {
               _arg1____ = new String[_arg0];
            }

            int _result5 = this.cardQuery(_arg0_0, _arg1____);
            reply.writeNoException();
            reply.writeInt(_result5);
            reply.writeStringArray(_arg1____);
            return true;
         case 8:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0 = data.readInt();
            String[] _arg0__;
            if(_arg0 < 0) {
               _arg0__ = null;
            } else {
               _arg0__ = new String[_arg0];
            }

            int _result6 = this.getCplc(_arg0__);
            reply.writeNoException();
            reply.writeInt(_result6);
            reply.writeStringArray(_arg0__);
            return true;
         case 9:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            // Here _arg0 holds the result, not a length; nothing is read besides the token.
            _arg0 = this.checkSupportStatus();
            reply.writeNoException();
            reply.writeInt(_arg0);
            return true;
         case 10:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0_0 = data.readString();
            _arg0 = this.isInstanceExisted(_arg0_0);
            reply.writeNoException();
            reply.writeInt(_arg0);
            return true;
         case 11:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0_0 = data.readString();
            _arg0 = data.readInt();
            // Reuses the variable declared under case 7; both branches assign it before use, so no
            // value carries over.
            if(_arg0 < 0) {
               _arg1____ = null;
            } else {
               _arg1____ = new String[_arg0];
            }

            int _result7 = this.transQuerySe(_arg0_0, _arg1____);
            reply.writeNoException();
            reply.writeInt(_result7);
            reply.writeStringArray(_arg1____);
            return true;
         case 12:
            data.enforceInterface("com.elterix.walletservice.IWalletServiceProvider");
            _arg0 = this.setUid();
            reply.writeNoException();
            reply.writeInt(_arg0);
            return true;
         // Answers a descriptor query with the interface name, without enforcing the token.
         case 1598968902:
            reply.writeString("com.elterix.walletservice.IWalletServiceProvider");
            return true;
         default:
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
      }
   }
}
