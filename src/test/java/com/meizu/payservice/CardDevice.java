package com.meizu.payservice;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.meizu.payservice.logic.data.db.WorkerThread;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the device: runs what the system would run for the app (the main looper, the services the app
 * starts) until a condition holds.
 */
public final class CardDevice {

    private CardDevice() {
    }

    /**
     * Each test is a new app process: Robolectric makes a new application but keeps the classes' static
     * singletons, so the app's process-wide instances are dropped here as a process start would.
     */
    public static void newProcess() throws Exception {
        clear("com.meizu.payservice.logic.data.db.provider.CardDatabaseHelper", "instance", null);
        clear("com.meizu.payservice.logic.data.db.CardRepository", "instance", null);
        clear("com.meizu.payservice.logic.data.db.TradeRecordManager", "instance", null);
        clear("com.meizu.cardwallet.utils.SharedPreferenceUtil", "instance", null);
        clear("com.meizu.cardwallet.SnowballManager", "instance", null);
        clear("com.meizu.cardwallet.UpayManager", "instance", null);
        clear("com.meizu.cardwallet.CardWalletService", "sInstance", null);
        clear("com.meizu.payservice.logic.data.sp.CardWalletManager", "service", null);
        clear("com.meizu.payservice.logic.data.sp.CardWalletManager", "connected", false);
        clear("com.meizu.payservice.ui.CommonActivity", "activityCount", 0);
        clear("com.unionpay.tsmservice.UPTsmAddon", "sInstance", null);
    }

    private static void clear(String cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the phone run (main looper, started services) until the condition holds, or fails after the time. */
    public static void runUntil(String what, long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            runStartedServices();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** The system starts the services the app asked for; the app's WorkerThread handles its intent. */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ComponentName c = intent.getComponent();
            if (c != null && WorkerThread.class.getName().equals(c.getClassName())) {
                Robolectric.buildIntentService(WorkerThread.class, intent).create().handleIntent();
            }
        }
    }

    /** The order an earlier opening or top-up made on the transit server before its payment (as the app asks, no amount). */
    public static String orderOnTheServer() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://rtsm.elterix.com/clearingplantform/out_trade_no").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write("payment_channel=02&sp_id=1&fee_type=0".getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
        }
        return new JSONObject(body.toString("UTF-8")).getString("biz_serial_no");
    }
}
