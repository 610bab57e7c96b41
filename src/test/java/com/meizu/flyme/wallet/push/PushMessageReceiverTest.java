package com.meizu.flyme.wallet.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.service.WalletIntentService;
import com.meizu.statsapp.v3.lib.plugin.sdk.SDKInstanceImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.SyncHost;

/**
 * A push message reaches PushMessageHandler through the push receiver: a notify message shows
 * its notification, whose tap runs WalletIntentService (stats, then the message's screen); a silent
 * message shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** What the push service sends to the app's receiver. */
    private void push(String message) {
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName());
        intent.putExtra(MzPushMessageReceiver.EXTRA_METHOD, MzPushMessageReceiver.METHOD_MESSAGE);
        intent.putExtra(MzPushMessageReceiver.EXTRA_MESSAGE, message);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String notify(String title, String userId) throws Exception {
        JSONObject data = new JSONObject().put("title", title).put("message", "Your bill is ready")
                .put("userStatus", userId == null ? 0 : 1).put("userId", userId)
                .put("intent", new JSONObject().put("action", "com.meizu.flyme.wallet.billing.start").toString());
        return new JSONObject().put("push", 100).put("data", data).toString();
    }

    @Test
    public void aNotifyMessageShowsItsNotificationAndTheTapOpensItsScreen() throws Exception {
        push(notify("Bills", null));

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Bills", shadowOf(shown).getContentTitle().toString());

        // the tap: the notification's intent runs WalletIntentService
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WalletIntentService.class.getName(), tap.getComponent().getClassName());
        WalletIntentService service = Robolectric.buildService(WalletIntentService.class, tap).create().get();
        service.onStartCommand(tap, 0, 1);
        // the service works on its own thread
        for (int i = 0; i < 100 && shadowOf(service).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
        }
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.meizu.flyme.wallet.billing.start", opened.getAction());
        boolean logged = false;
        for (int i = 0; i < 100 && !logged; i++) {
            for (SDKInstanceImpl.Record r : SDKInstanceImpl.records()) {
                logged |= WalletStats.PUSH_NOTIFICATION_TO_LAUNCH_WALLET.equals(r.name);
            }
            Thread.sleep(20);
        }
        assertEquals(true, logged);
    }

    @Test
    public void aSilentMessageShowsNothing() throws Exception {
        assertEquals(false, PushMessageHandler.handleMessage(app, new JSONObject().put("push", 200).toString()));
        push(new JSONObject().put("push", 200).put("data", new JSONObject()).toString());
        push("not json");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aMessageForAnotherAccountIsNotShown() throws Exception {
        push(notify("Someone else's", "20002"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        push(notify("Mine", SyncHost.UID));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        SyncHost.signOut(app);
        assertNull(PushMessageHandler.handleMessage(app, notify("Signed out", SyncHost.UID)) ? "shown" : null);
    }
}
