package com.meizu.flyme.wallet.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.book.BookTestSupport;
import com.meizu.flyme.wallet.utils.MainThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-screen widget shows this month's totals from the provider, clears to zero, and a tap
 * opens billing.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBillWidgetProviderTest {

    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BookTestSupport.provider();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    private void bill(String amount, int type) {
        ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("type", type);
        values.put("date", System.currentTimeMillis());
        values.put("source_name", "test");
        app.getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, values);
    }

    private void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(MainThread.getInstance().getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void updateShowsMonthTotalsClearEmptiesAndTapOpensBilling() {
        bill("30", 1);
        bill("100", 2);
        int id = widgets.createWidget(WalletBillWidgetProvider.class, R.layout.widget_wallet_bill);
        WalletBillWidgetProvider.requestUpdate(app);
        settle();

        View widget = widgets.getViewFor(id);
        assertEquals("-30.00", text(widget, R.id.tv_widget_spending));
        assertEquals("+100.00", text(widget, R.id.tv_widget_income));
        assertEquals("+70.00", text(widget, R.id.tv_widget_surplus));

        WalletBillWidgetProvider.sendWidgetBroadcast(app, false);
        settle();
        widget = widgets.getViewFor(id);
        assertEquals("-0.00", text(widget, R.id.tv_widget_spending));
        assertEquals("0.00", text(widget, R.id.tv_widget_surplus));

        widget.findViewById(android.R.id.background).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.meizu.flyme.wallet.billing.start", started.getAction());
        assertEquals("launcher_widget", started.getStringExtra("start_source"));
        ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        assertEquals("com.meizu.flyme.wallet.activity.BillNoteActivity", target.activityInfo.name);
    }

    @Test
    public void aClockChangeRefreshesOnlyWhenTheMonthIsNew() {
        int id = widgets.createWidget(WalletBillWidgetProvider.class, R.layout.widget_wallet_bill);
        bill("10", 1);
        Intent clock = new Intent(Intent.ACTION_TIME_CHANGED).setClass(app, WalletBillWidgetProvider.class);
        // nothing stored yet (also in January): the first clock change refreshes and stores the month
        app.sendBroadcast(clock);
        settle();
        assertEquals("-10.00", text(widgets.getViewFor(id), R.id.tv_widget_spending));

        bill("5", 1);
        app.sendBroadcast(clock);
        settle();
        assertEquals("-10.00", text(widgets.getViewFor(id), R.id.tv_widget_spending));
    }
}
