package com.meizu.flyme.wallet.pwd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.view.PwdKeyboardView;
import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.ui.HybridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The page asks for the payment password; the keyboard's six digits go to the server, a wrong password is
 * refused with the tries left, and the right one's token reaches the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPwdHandlerTest {

    private AppCompatActivity activity;
    private HybridView hybridView;
    private PaymentPwdHandler handler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        hybridView = new HybridView(activity);
        handler = new PaymentPwdHandler(activity, hybridView);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The shown dialog that holds the password keyboard. */
    private static Dialog passwordDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.kb_view) != null) {
                return d;
            }
        }
        return null;
    }

    private PwdKeyboardView keyboard() throws Exception {
        waitFor(() -> passwordDialog() != null);
        Dialog dialog = passwordDialog();
        assertNotNull("the password keyboard is shown", dialog);
        return (PwdKeyboardView) dialog.findViewById(R.id.kb_view);
    }

    private static void type(PwdKeyboardView keyboard, int... digits) {
        for (int d : digits) {
            keyboard.onKeyPressed(d);
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndRightOneReachesThePage() throws Exception {
        handler.requestPwdConfirm(null, "{\"title\":\"Pay 30.00\",\"trade_id\":\"T300\"}",
                JsCallback.create("").setCallback("onPwd"));
        PwdKeyboardView keyboard = keyboard();
        ShadowWebView page = shadowOf(hybridView.getWebView());

        type(keyboard, 1, 1, 1, 1, 1, 1);
        final Dialog dialog = passwordDialog();
        waitFor(() -> String.valueOf(((TextView) dialog.findViewById(R.id.tv_error)).getText()).contains("tries left"));
        assertTrue(String.valueOf(((TextView) dialog.findViewById(R.id.tv_error)).getText()).contains("tries left"));

        keyboard.clearInput();
        type(keyboard, 1, 3, 5, 7, 9, 0);
        waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:onPwd("));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:onPwd(0,"));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("vt-"));
    }

    @Test
    public void aRequestThatFailsToParseStartsNoPaymentForTheLastTrade() throws Exception {
        handler.requestPwdConfirm(null, "{\"title\":\"Pay 30.00\",\"trade_id\":\"T300\"}",
                JsCallback.create("").setCallback("onPwd"));
        keyboard();
        handler.cancelValidation();

        handler.requestPwdConfirm(null, "{\"title\":\"Pay 5.00\",", JsCallback.create("").setCallback("onPwd"));
        assertFalse("no order starts, so no dialog shows", ShadowDialog.getLatestDialog().isShowing());
    }
}
