/*
 * Host-side stand-in for part STOCK: the app's process id. On Android the app runs in a process named after its
 * package, so /proc/<pid>/cmdline reads as the package name. Under Robolectric the pid is 0, so this starts one
 * idle process per JVM named after the package (bash "exec -a", waiting on its input, which ends with the JVM) and
 * hands its pid to Process.myPid().
 */
package stubs.host;

import android.app.Application;

import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class StockHost {

    private static Process named;

    private StockHost() {
    }

    public static synchronized void register(Application app) throws IOException, InterruptedException {
        String name = app.getPackageName();
        if (named == null) {
            named = new ProcessBuilder("bash", "-c", "exec -a \"$0\" cat", name).start();
            // until the exec has renamed it
            for (int i = 0; i < 200 && !cmdline(named.pid()).startsWith(name + "\0"); i++) {
                Thread.sleep(10);
            }
        }
        ShadowProcess.setPid((int) named.pid());
    }

    private static String cmdline(long pid) throws IOException {
        return new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/cmdline")), StandardCharsets.UTF_8);
    }
}
