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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J38: the pay demo screen's buttons send the order to the pay server, then to the chosen SDK stand-in; the
 * result comes back as the ACTION_PAY_FINISHED broadcast. Unpaid unless the test itself sets the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UPPayTest {

    private Intent result;

    private Intent payWith(int button) throws Exception {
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
        for (int i = 0; i < 200 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("no pay result broadcast", result);
        return result;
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
    }

    @Test
    public void alipayCancelledIsReportedAsCancel() throws Exception {
        Intent intent = payWith(1);
        assertEquals(-2, intent.getIntExtra("UPPay.EXTRA_RESULT", 99));
    }
}
