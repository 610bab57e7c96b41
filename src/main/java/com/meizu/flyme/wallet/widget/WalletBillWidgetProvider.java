/*
 * Runs the home-screen widget that shows this month's spending, income and balance. Update
 * broadcasts reload the month's bills and redraw the widget. A clear broadcast redraws it with
 * zero totals. A clock change redraws it only when the month differs from the last one stored. The
 * static helpers send these broadcasts to this provider. A wallet preference flag records whether
 * a widget is placed, and statistics events are logged when that flag flips.
 */
package com.meizu.flyme.wallet.widget;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.entry.Bill;
import com.meizu.flyme.wallet.loader.RecordLoader;
import com.meizu.flyme.wallet.utils.DateRangeUtils;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.utils.MainThread;
import com.meizu.flyme.wallet.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WalletBillWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        // Events are ignored while a monkey test drives the device.
        if (intent == null || ActivityManager.isUserAMonkey()) {
            return;
        }
        final String action = intent.getAction();
        // On a clock change, the widget refreshes only when the month has changed. The stored
        // value is a Calendar.MONTH index; -1, the default when nothing was saved, always triggers
        // a refresh.
        if (TextUtils.equals(Intent.ACTION_TIME_CHANGED, action)) {
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            int lastMonth = PreferenceHelper.from(context)
                    .setFileName("system_preference")
                    .getPreferences()
                    .getInt("widget_last_month", -1);
            if (lastMonth == -1 || currentMonth != lastMonth) {
                updateWidget(context);
                // The current month is stored after the redraw, so later clock changes within the
                // same month cause no reload.
                PreferenceHelper.from(context)
                        .setFileName("system_preference")
                        .getEditor()
                        .putInt("widget_last_month", currentMonth).apply();
            }
        } else if (TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, action)) {
            updateWidget(context);
        } else if (TextUtils.equals("com.meizu.flyme.wallet.action.APPWIDGET_CLEAR", action)) {
            // Clearing redraws the widget without querying bills, so every amount shows as zero.
            refreshWidget(context, false);
        }
    }

    /**
     * Asks for a full reload through a broadcast rather than calling refreshWidget directly, so
     * the work runs in this provider's onReceive.
     */
    public static void requestUpdate(Context context) {
        sendWidgetBroadcast(context, true);
    }

    public static void sendWidgetBroadcast(Context context, boolean shouldUpdate) {
        if (context != null) {
            Intent intent = new Intent(context, WalletBillWidgetProvider.class);
            // true sends the standard widget update action; false sends the clear action handled
            // above.
            intent.setAction(shouldUpdate ? AppWidgetManager.ACTION_APPWIDGET_UPDATE : "com.meizu.flyme.wallet.action.APPWIDGET_CLEAR");
            context.sendBroadcast(intent);
        }
    }

    private PendingIntent createStartBillingIntent(Context context) {
        Intent intent = new Intent("com.meizu.flyme.wallet.billing.start");
        intent.putExtra("start_source", "launcher_widget");
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
        // "launcher_widget".
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void updateWidget(Context context) {
        refreshWidget(context, true);
    }

    /**
     * The month range and the loader are built at call time. The query, the totals and the widget
     * update all run later, in a Runnable posted to the main thread.
     */
    private void refreshWidget(final Context context, final boolean shouldUpdate) {
        Calendar current = Calendar.getInstance();
        String[] dateRange = DateRangeUtils.getMonthTimeRange(current);
        final RecordLoader loader = new RecordLoader(context, dateRange[0], dateRange[1]);
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                double spending = 0;
                double income = 0;
                Cursor cursor = null;
                // When shouldUpdate is false the cursor stays null, so spending and income stay 0
                // and the balance stays "0.00".
                if (shouldUpdate) {
                    cursor = loader.loadInBackground();
                }
                String balanceText = "0.00";
                if (cursor != null) {
                    List<Bill> bills = RecordLoader.parseRecords(cursor);
                    if (!ListUtils.isEmpty(bills)) {
                        for (Bill bill : bills) {
                            // type 1 is spending, everything else counts as income
                            if (bill.typeCode == 1) {
                                // amountText must parse as a number; a value that does not parse
                                // makes parseDouble throw a NumberFormatException, and the widget
                                // is not updated.
                                spending += Double.parseDouble(bill.amountText);
                            } else {
                                income += Double.parseDouble(bill.amountText);
                            }
                        }
                    }
                    // The balance carries the sign of the larger side: spending 30 and income 50
                    // give "+" followed by the formatted 20, and spending 80 with income 50 gives
                    // "-" followed by the formatted 30.
                    if (spending == income) {
                        balanceText = "0.00";
                    } else if (spending > income) {
                        balanceText = "-" + DeviceInfo.formatAmount(spending - income);
                    } else {
                        balanceText = "+" + DeviceInfo.formatAmount(income - spending);
                    }
                    // The cursor is closed only after the bills have been parsed and only if it is
                    // still open.
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_wallet_bill);
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                ComponentName component = new ComponentName(context, WalletBillWidgetProvider.class);
                // Spending always shows with a leading "-" and income with a leading "+",
                // including when the amount is zero.
                remoteViews.setTextViewText(R.id.tv_widget_spending, "-" + DeviceInfo.formatAmount(spending));
                remoteViews.setTextViewText(R.id.tv_widget_income, "+" + DeviceInfo.formatAmount(income));
                remoteViews.setTextViewText(R.id.tv_widget_surplus, balanceText);
                // Pattern "MMM" gives the short month name in the device's default locale.
                remoteViews.setTextViewText(R.id.tv_widget_month, new SimpleDateFormat("MMM", Locale.getDefault())
                        .format(current.getTime()));
                remoteViews.setOnClickPendingIntent(android.R.id.background, createStartBillingIntent(context));
                // Updating by ComponentName redraws every placed instance of this widget.
                manager.updateAppWidget(component, remoteViews);
            }
        });
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The flag defaults to true, so the enabled event is logged only after onDeleted has set
        // it to false.
        boolean isEnabled = PreferenceHelper.from(context)
                .setFileName("wallet_preference")
                .getPreferences()
                .getBoolean("is_widget_enabled", true);
        if (!isEnabled) {
            WalletStats.logEvent(WalletStats.BILL_WIDGET_ENABLED);
            PreferenceHelper.from(context)
                    .setFileName("wallet_preference")
                    .getEditor().putBoolean("is_widget_enabled", true).apply();
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtils.logDebug("onUpdate() called with: appWidgetIds = [" + appWidgetIds + "]");
        // Each new widget id first gets a layout with only the click intent. The call after the
        // loop then fills in every instance with the month's totals.
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_wallet_bill);
            remoteViews.setOnClickPendingIntent(android.R.id.background, createStartBillingIntent(context));
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
        updateWidget(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The flag turns false on the first deletion received while it is true, and it stays false
        // until onEnabled sets it back.
        boolean isEnabled = PreferenceHelper.from(context)
                .setFileName("wallet_preference")
                .getPreferences()
                .getBoolean("is_widget_enabled", true);
        if (isEnabled) {
            WalletStats.logEvent(WalletStats.BILL_WIDGET_DISABLED);
            PreferenceHelper.from(context)
                    .setFileName("wallet_preference")
                    .getEditor().putBoolean("is_widget_enabled", false).apply();
        }
    }
}
