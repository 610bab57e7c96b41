/*
 * Stand-in for the SIMalliance Open Mobile API: binds the system smartcard service and lists its readers.
 */
package org.simalliance.openmobileapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.simalliance.openmobileapi.service.ISmartcardService;

public class SEService {

    public interface CallBack {
        void serviceConnected(SEService service);
    }

    private final Context mContext;
    private final CallBack mCallBack;
    private ISmartcardService mService;
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = (ISmartcardService) binder.queryLocalInterface(ISmartcardService.DESCRIPTOR);
            if (mCallBack != null) {
                mCallBack.serviceConnected(SEService.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public SEService(Context context, CallBack listener) {
        mContext = context;
        mCallBack = listener;
        Intent intent = new Intent(ISmartcardService.DESCRIPTOR);
        intent.setPackage("org.simalliance.openmobileapi.service");
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean isConnected() {
        return mService != null;
    }

    public Reader[] getReaders() {
        if (mService == null) {
            throw new IllegalStateException("service not connected to system");
        }
        String[] names = mService.getReaders();
        Reader[] readers = new Reader[names.length];
        for (int i = 0; i < names.length; i++) {
            readers[i] = new Reader(mService, names[i]);
        }
        return readers;
    }

    public void shutdown() {
        if (mService != null) {
            mContext.unbindService(mConnection);
            mService = null;
        }
    }
}
