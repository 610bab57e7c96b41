package com.meizu.payservice.receiver;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.database.Cursor;

import com.meizu.cardwallet.utils.SharedPreferenceUtil;

import com.meizu.payservice.CardDevice;
import com.meizu.payservice.logic.data.db.provider.UriConstants;
import com.meizu.payservice.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.CardHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The secret code *#*#643273#*#* shows the staff card, the same code again hides it, other codes do
 * nothing; a shown staff card is offered among the cards to open.
 */
@RunWith(RobolectricTestRunner.class)
public class FutureProductsReceiverTest {

    @Before
    public void newProcess() throws Exception {
        CardDevice.newProcess();
    }

    private static boolean staffCardShown(Application app) {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        try {
            return prefs.isShowMifareCare();
        } finally {
            prefs.shutdown();
        }
    }

    /** The dialer's secret code, as the telephony system hands it to each app that listens for it. */
    private static void dial(Application app, String code) {
        app.sendBroadcast(new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://" + code))
                .setComponent(new ComponentName(app, FutureProductsReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secretCodeTogglesTheStaffCard() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(staffCardShown(app));
        dial(app, "643273");
        assertTrue(staffCardShown(app));
        dial(app, "1234");
        assertTrue(staffCardShown(app));
        dial(app, "643273");
        assertFalse(staffCardShown(app));
    }

    @Test
    public void theShownStaffCardIsOfferedToOpen() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        dial(app, "643273");
        Robolectric.buildActivity(HomeActivity.class).setup();
        final Uri staff = Uri.parse(UriConstants.CardColumns.CARDS_URI + "/" + CardHost.MIFARE_AID);
        CardDevice.runUntil("the staff card among the cards to open", 20000, () -> {
            Cursor c = app.getContentResolver().query(staff, new String[]{"card_status"}, null, null, null);
            try {
                return c != null && c.moveToFirst() && c.getInt(0) == 1;
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        });
    }
}
