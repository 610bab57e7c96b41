// Stand-in for the voice assistant app's binder interface (com.meizu.voiceassistant): the calls a client
// makes to register for spoken results. Both ends run in one process here, so asInterface hands back the
// local object.
package com.meizu.voiceassistant.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface VoiceAssistantService extends IInterface {

    String DESCRIPTOR = "com.meizu.voiceassistant.support.IVoiceAssistantService";

    boolean isRegistered() throws RemoteException;

    void register(String packageName, IBinder token) throws RemoteException;

    void unregister(IBinder token) throws RemoteException;

    void setFlags(String packageName, int flags) throws RemoteException;

    void setCallback(String packageName, VoiceResultCallback callback) throws RemoteException;

    void setNotice(String notice, String packageName) throws RemoteException;

    void release(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements VoiceAssistantService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static VoiceAssistantService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof VoiceAssistantService ? (VoiceAssistantService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
