package com.meizu.flyme.wallet.pwd.soter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/**
 * Fingerprint pay keys: the support check asks the server, and the auth key is only accepted with the right
 * payment password; a wrong one is refused and counts down the tries.
 */
@RunWith(RobolectricTestRunner.class)
public class MzSoterHelperTest {

    private static final String RIGHT = "191016dc3346309bee3403f55f77e871"; // digest of 135790
    private static final String WRONG = "0123456789abcdef0123456789abcdef";

    private MzSoterHelper helper;
    private com.tencent.b.b.a.e<?> result;
    private SoterResult netResult;
    private final SoterCallback callback = new SoterCallback() {
        @Override
        public void onResult(com.tencent.b.b.a.e<?> e, SoterResult r) {
            result = e;
            netResult = r;
        }
    };

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        FingerprintManager fm = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager sensor = Shadow.extract(fm);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        MzSoterHelper.clearAsk();
        helper = new MzSoterHelper(app);
    }

    private void await() throws Exception {
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull("soter answered", result);
    }

    @Test
    public void supportCheckAsksTheServer() throws Exception {
        helper.generateAuthKey(true, callback);
        await();
        assertTrue(result.a());
        assertTrue(SoterHelper.isFpPaySupported());
    }

    @Test
    public void authKeyNeedsTheRightPaymentPassword() throws Exception {
        helper.uploadAuthKey(WRONG, callback);
        await();
        assertFalse(result.a());
        assertNotNull(netResult);
        assertTrue(netResult.isPwdError());
        assertTrue(netResult.hasRemainTimes() && netResult.getRemainTimes() < 5);

        result = null;
        helper.uploadAuthKey(RIGHT, callback);
        await();
        assertTrue(result.a());
    }
}
