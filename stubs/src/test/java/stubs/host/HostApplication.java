/*
 * Host-side (not app code): the app's own WalletApplication, with the stand-ins brought up before it starts.
 * robolectric.properties names it, so the start and every test run the real application on the stand-ins.
 */
package stubs.host;

import com.meizu.flyme.wallet.WalletApplication;

public class HostApplication extends WalletApplication {

    @Override
    public void onCreate() {
        Host.up(this);
        super.onCreate();
    }
}
