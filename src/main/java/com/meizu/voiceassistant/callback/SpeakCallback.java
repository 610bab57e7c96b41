/*
 * Binder interface for speech-progress callbacks across processes, in the AIDL pattern.
 * asInterface returns the local object when caller and implementation share a process, and
 * otherwise wraps the binder in Proxy. Proxy writes the interface token and sends codes 1, 2 and 3
 * for start, end and error, waiting for each reply. On the receiving side, Stub.onTransact checks
 * the token and calls the matching method. Both sides must keep the descriptor string and codes in
 * step.
 */
package com.meizu.voiceassistant.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface SpeakCallback extends IInterface {

    public abstract static class Stub extends Binder implements SpeakCallback {

        private static class Proxy implements SpeakCallback {

            /**
             * Binder of the remote implementation that every call is sent to.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onSpeakStart() throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.meizu.voiceassistant.support.IVoiceAssistantSpeakCallback");
                    // Flags 0 makes the call synchronous; readException rethrows any exception the
                    // remote side wrote into the reply.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSpeakEnd() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.meizu.voiceassistant.support.IVoiceAssistantSpeakCallback");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSpeakError() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.meizu.voiceassistant.support.IVoiceAssistantSpeakCallback");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }

        public static SpeakCallback asInterface(IBinder binder) {
            // A null binder yields null instead of a Proxy.
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.meizu.voiceassistant.support.IVoiceAssistantSpeakCallback");
            // A local object is returned directly, so calls in one process skip parceling.
            if (iin != null && iin instanceof SpeakCallback) {
                return (SpeakCallback) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface throws a SecurityException if the parcel carries a
                    // different interface token.
                    data.enforceInterface("com.meizu.voiceassistant.support.IVoiceAssistantSpeakCallback");
                    onSpeakStart();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.meizu.voiceassistant.support.IVoiceAssistantSpeakCallback");
                    onSpeakEnd();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.meizu.voiceassistant.support.IVoiceAssistantSpeakCallback");
                    onSpeakError();
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query with the same string the Proxy writes.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.meizu.voiceassistant.support.IVoiceAssistantSpeakCallback");
                    return true;
            }
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not know.
            return super.onTransact(code, data, reply, flags);
        }

    }

    void onSpeakStart() throws RemoteException;
    void onSpeakEnd() throws RemoteException;
    void onSpeakError() throws RemoteException;

}
