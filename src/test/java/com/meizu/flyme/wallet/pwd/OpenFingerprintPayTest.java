package com.meizu.flyme.wallet.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.activity.OpenFpPwdValidateActivity;
import com.meizu.flyme.wallet.pwd.activity.PwdTestActivity;
import com.meizu.flyme.wallet.pwd.soter.MzSoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterHelper;
import com.meizu.flyme.wallet.pwd.view.PwdKeyboardView;
import com.meizu.flyme.wallet.widget.CustomStatusView;
import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.ui.HybridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Opening fingerprint pay from the test screen: the payment password screen accepts only the right password (its
 * auth key is then registered), and the fingerprint check with that password turns fingerprint pay on.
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
        // the test screen is declared, so it starts as any screen of the app
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        app.startActivity(new Intent(app, PwdTestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        PwdTestActivity tests = Robolectric.buildActivity(PwdTestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tests.findViewById(R.id.open_fp_pay).performClick();
        Intent open = shadowOf(tests).getNextStartedActivityForResult().intent;
        final OpenFpPwdValidateActivity screen = Robolectric.buildActivity(OpenFpPwdValidateActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        type(keyboard(), 2, 2, 2, 2, 2, 2);
        final TextView error = (TextView) screen.findViewById(R.id.tv_error);
        waitFor(() -> error.getText().length() > 0);
        assertTrue(String.valueOf(error.getText()), String.valueOf(error.getText()).contains("tries left"));

        type(keyboard(), 1, 3, 5, 7, 9, 0);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent().getStringExtra("pwd"));

        // the test screen hands the password on to the fingerprint check
        shadowOf(tests).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sensor.authenticationSucceeds();
        waitFor(SoterHelper::isFpPayEnabled);
        assertTrue(SoterHelper.isFpPayEnabled());
    }

    @Test
    public void aFingerprintPaymentHandsItsTokenToThePage() throws Exception {
        passwordThenFingerprintTurnsFingerprintPayOn();
        // the page first asks for the fingerprint pay status, which checks the device's support
        SoterHelper.getFpPayStatusJson();
        waitFor(SoterHelper::isFpPaySupported);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HybridView hybridView = new HybridView(page);
        new PaymentPwdHandler(page, hybridView).requestPwdConfirm(null, "{\"title\":\"Pay 30.00\",\"trade_id\":\"T301\"}",
                JsCallback.create("").setCallback("onPwd"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.fingerprint_status_view) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sensor.authenticationSucceeds();
        final ShadowWebView web = shadowOf(hybridView.getWebView());
        waitFor(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:onPwd("));
        assertTrue(String.valueOf(web.getLastLoadedUrl()), String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:onPwd(0,"));
    }

    @Test
    public void anInterruptedEndAnimationReportsItsCancel() {
        final boolean[] cancelled = {false};
        CustomStatusView status = new CustomStatusView(RuntimeEnvironment.getApplication());
        status.setAnimEndListener(new CustomStatusView.AnimEndListener() {
            @Override
            public void onAnimEnd() {
            }

            @Override
            public void onAnimCancel() {
                cancelled[0] = true;
            }
        });
        status.playEndAnim();
        status.startLoading();
        assertTrue(cancelled[0]);
    }
}
