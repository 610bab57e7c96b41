/*
 * Host-side helper (not app code): brings the stand-ins up for the start and the tests. It starts the local
 * server and lets each part register its stand-ins for other apps, devices and system services with
 * Robolectric, in a class stubs.host.<Part>Host with a static register(Application) method.
 */
package stubs.host;

import android.app.Application;

import stubs.server.LocalServer;

public final class Host {

    private static final String[] PARTS = {"Build", "Book", "Home", "Card", "Market", "Stock", "Sync", "Pay", "Sms"};

    private Host() {
    }

    public static void up(Application app) {
        LocalServer.start();
        for (String part : PARTS) {
            try {
                Class.forName("stubs.host." + part + "Host").getMethod("register", Application.class).invoke(null, app);
            } catch (ClassNotFoundException e) {
                // that part has no stand-ins to register
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
