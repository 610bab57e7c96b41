/*
 * Host-side stand-in for the app's native security library (libcom_meizu_flyme_wallet_security), which can't
 * be had here: Robolectric runs SecurityLoader without its System.loadLibrary call.
 */
package stubs.host;

import com.meizu.flyme.wallet.SecurityLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SecurityLoader.class)
public class ShadowSecurityLoader {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
