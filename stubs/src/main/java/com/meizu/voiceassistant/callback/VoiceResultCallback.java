// Stand-in for the voice assistant app's binder interface (com.meizu.voiceassistant): the callback through
// which it hands a recognised result or event to the registered client.
package com.meizu.voiceassistant.callback;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface VoiceResultCallback extends IInterface {

    String DESCRIPTOR = "com.meizu.voiceassistant.callback.VoiceResultCallback";

    void onResult(Intent intent) throws RemoteException;

    void onEvent(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements VoiceResultCallback {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
