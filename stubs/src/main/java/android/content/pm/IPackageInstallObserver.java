/*
 * Stand-in for the platform's hidden install-result callback (an AIDL interface that the SDK does
 * not ship): the packageInstalled call and its binder Stub.
 */
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageInstallObserver extends IInterface {

    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    abstract class Stub extends Binder implements IPackageInstallObserver {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
