package com.meizu.flyme.wallet.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.activity.OpenFpPwdValidateActivity;
import com.meizu.flyme.wallet.pwd.soter.MzSoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterHelper;
import com.meizu.flyme.wallet.pwd.validate.OpenFpValidateManager;
import com.meizu.flyme.wallet.pwd.view.PwdKeyboardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * J45: opening fingerprint pay: the payment password screen accepts only the right password (its auth key is then
 * registered), and the fingerprint check with that password turns fingerprint pay on.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFingerprintPayTest {

    private ShadowFingerprintManager sensor;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        MzSoterHelper.clearAsk();
        SoterHelper.setFpPayEnabled(false);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static PwdKeyboardView keyboard() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the password keyboard is up", popup);
        return (PwdKeyboardView) popup.getContentView();
    }

    private static void type(PwdKeyboardView keyboard, int... digits) {
        for (int d : digits) {
            keyboard.onKeyPressed(d);
        }
    }

    @Test
    public void passwordThenFingerprintTurnsFingerprintPayOn() throws Exception {
        final OpenFpPwdValidateActivity screen = Robolectric.buildActivity(OpenFpPwdValidateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        type(keyboard(), 2, 2, 2, 2, 2, 2);
        final TextView error = (TextView) screen.findViewById(R.id.tv_error);
        waitFor(() -> error.getText().length() > 0);
        assertTrue(String.valueOf(error.getText()), String.valueOf(error.getText()).contains("tries left"));

        type(keyboard(), 1, 3, 5, 7, 9, 0);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String pwd = shadowOf(screen).getResultIntent().getStringExtra("pwd");
        assertNotNull(pwd);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OpenFpValidateManager manager = new OpenFpValidateManager(host);
        final Boolean[] opened = {null};
        manager.setResultListener(new OpenFpValidateManager.ResultListener() {
            @Override
            public void onResult(boolean success) {
                opened[0] = success;
            }
        });
        manager.startOpenValidate(pwd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sensor.authenticationSucceeds();
        waitFor(() -> opened[0] != null);
        assertEquals(Boolean.TRUE, opened[0]);
        assertTrue(SoterHelper.isFpPayEnabled());
    }
}
