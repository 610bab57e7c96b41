package com.opera.max.ui.v5.trafficsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.host.PayHost;

/**
 * Data-package sales: nothing in the app hosts SellMainFragment, so it runs in a plain activity after the
 * SDK's TrafficSellClient.init. A typed number is looked up on the sale server, its packages listed, and a
 * picked package ordered and paid through the system pay, which answers unpaid unless set paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SellMainFragmentTest {

    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Host.up(app);
        TrafficSellClient.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new SellMainFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        PayHost.setSystemPayPaid(false);
    }

    @Test
    public void typedNumberListsPackagesAndOrderStopsUnpaid() throws Exception {
        TextView operator = view("v5_sell_operator");
        // a harmless mistake: a number no operator sells for is refused without a lookup
        type("12012345678");
        assertEquals("Number not supported", operator.getText().toString());
        assertEquals(View.GONE, view("v5_sell_product_grid").getVisibility());

        type("13800138000");
        assertEquals("138 0013 8000", ((TextView) view("v5_sell_auto_fill_phone")).getText().toString());
        final GridView grid = view("v5_sell_product_grid");
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals("Beijing Mobile", operator.getText().toString());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("10% off this month", ((TextView) view("v5_sell_product_activity")).getText().toString());

        grid.getAdapter().getView(1, null, grid).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Not paid", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        PayHost.setSystemPayPaid(true);
        grid.getAdapter().getView(1, null, grid).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Paid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberWithoutPackagesShowsNoValidPackage() throws Exception {
        type("18912345678");
        final TextView description = view("v5_sell_request_des");
        waitFor(() -> description.getVisibility() == View.VISIBLE
                && view("v5_sell_failed_container").getVisibility() == View.VISIBLE);
        assertEquals("No valid package", description.getText().toString());
        assertEquals("Telecom", ((TextView) view("v5_sell_operator")).getText().toString());
        assertEquals(View.GONE, view("v5_sell_try_again").getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    private void type(String number) {
        TextView input = view("v5_sell_auto_fill_phone");
        input.setText("");
        input.setText(number);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(String name) {
        return (T) activity.findViewById(SellHelper.getViewId(name));
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
