package com.velrodor.threeparty.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay demo screen's buttons send the order to the pay server, then to the chosen SDK stand-in; the
 * result comes back as the ACTION_PAY_FINISHED broadcast (WeChat's through the app's entry activity). Unpaid unless
 * the test itself sets the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UPPayTest {

    private Intent result;

    /**
     * PayService is a process-wide singleton; tests share one process, so one left by an earlier test holds that
     * test's application, which the stand-in would start the WeChat entry activity from.
     */
    @Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field f = PayService.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private void click(int button) {
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result = intent;
            }
        }, new IntentFilter("UPPay.ACTION_PAY_FINISHED"));
        com.velrodor.threeparty.pay.Test screen = Robolectric.buildActivity(com.velrodor.threeparty.pay.Test.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(button).performClick();
    }

    private Intent awaitResult() throws Exception {
        for (int i = 0; i < 200 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("no pay result broadcast", result);
        return result;
    }

    private Intent payWith(int button) throws Exception {
        click(button);
        return awaitResult();
    }

    @Test
    public void weChatWithoutTheAppIsNotPaid() throws Exception {
        Intent intent = payWith(0);
        assertEquals(-1, intent.getIntExtra("UPPay.EXTRA_RESULT", 99));
    }

    @Test
    public void alipayPaidByTheTestReturnsTheOrder() throws Exception {
        PayTask.answerNext("9000");
        Intent intent = payWith(1);
        assertEquals(0, intent.getIntExtra("UPPay.EXTRA_RESULT", 99));
        assertTrue(intent.getStringExtra("UPPay.EXTRA_OREDRNO").matches("\\d+"));
        // Alipay's reply names the order it paid
        assertEquals(intent.getStringExtra("UPPay.EXTRA_OREDRNO"), intent.getStringExtra("UPPay.EXTRA_ALI_OREDRNO"));
    }

    @Test
    public void weChatPaidByTheTestAnswersAtTheAppsEntryActivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WXAPIFactory.setPaidForTest(true);
        try {
            click(0);
            Intent answer = null;
            for (int i = 0; i < 200 && answer == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                answer = shadowOf((android.app.Application) app).getNextStartedActivity();
            }
            assertNotNull("WeChat did not answer", answer);
            assertEquals(UPPayWeiXinActivity.class.getName(),
                    app.getPackageManager().getActivityInfo(answer.getComponent(), 0).targetActivity);
            Robolectric.buildActivity(UPPayWeiXinActivity.class, answer).setup();
            Intent intent = awaitResult();
            assertEquals(0, intent.getIntExtra("UPPay.EXTRA_RESULT", 99));
            // the prepay id in the answer leads back to the order
            assertTrue(intent.getStringExtra("UPPay.EXTRA_OREDRNO").matches("\\d+"));
        } finally {
            WXAPIFactory.setPaidForTest(false);
        }
    }

    @Test
    public void alipayCancelledIsReportedAsCancel() throws Exception {
        Intent intent = payWith(1);
        assertEquals(-2, intent.getIntExtra("UPPay.EXTRA_RESULT", 99));
    }
}
