package com.meizu.payservice.receiver;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meizu.cardwallet.utils.SharedPreferenceUtil;

import com.meizu.payservice.CardDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: the secret code *#*#643273#*#* shows the staff card, the same code again hides it; other codes do nothing. */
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
}
