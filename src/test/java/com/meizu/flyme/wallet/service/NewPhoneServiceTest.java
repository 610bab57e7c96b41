package com.meizu.flyme.wallet.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.meizu.flyme.wallet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import stubs.host.SyncHost;
import stubs.server.SyncRoutes;

/**
 * Boot completed starts NewPhoneService on a supported model (not on one in the unsupported
 * list); on a new phone it shows the offer's count-down notification; the X stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPhoneServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SyncRoutes.reset();
    }

    private Intent bootCompleted() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // the account pay app's service, bound on another thread, may be on the list too
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null
                    && NewPhoneService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void aNewPhoneGetsTheOffersCountDown() throws Exception {
        ShadowBuild.setModel("PRO 7");
        Intent started = bootCompleted();
        assertNotNull(started);

        ServiceController<NewPhoneService> controller = Robolectric.buildService(NewPhoneService.class, started);
        NewPhoneService service = controller.create().startCommand(0, 1).get();
        Notification countDown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(countDown);
        assertEquals(R.layout.notification_new_phone_insurance, countDown.bigContentView.getLayoutId());
        assertTrue((countDown.flags & Notification.FLAG_NO_CLEAR) != 0);
        // the boot time is now on record with the device-control service, and the device record
        // goes to the server through the account pay app
        assertTrue(SyncHost.deviceControl().getFirstBootState() / 10 > 0);
        for (int i = 0; i < 200 && SyncRoutes.devices().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, SyncRoutes.devices().size());

        // the notification's X stops the count-down
        Intent stop = new Intent(app, NewPhoneService.class).putExtra("stop", true);
        service.onStartCommand(stop, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void anUnsupportedModelGetsNoOffer() {
        ShadowBuild.setModel("M3s");
        assertNull(bootCompleted());
    }

    @Test
    public void aPhoneSetUpBeforeGetsNoCountDown() {
        ShadowBuild.setModel("PRO 7");
        SyncHost.deviceControl().setUsedPhone();
        NewPhoneService service = Robolectric.buildService(NewPhoneService.class, bootCompleted()).create().get();
        assertNull(shadowOf(service).getLastForegroundNotification());
    }
}
