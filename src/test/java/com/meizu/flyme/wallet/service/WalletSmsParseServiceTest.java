package com.meizu.flyme.wallet.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.database.WalletProvider;
import com.meizu.flyme.wallet.utils.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An SMS broadcast reaches SmsReceiver, which starts WalletSmsParseService; a payment text
 * from a bank number becomes a bill in the wallet's provider.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSmsParseServiceTest {

    static final String BANK = "95580";
    static final String SPEND = "【中国邮政储蓄银行】12月05日10:30您尾号1234账户支出金额500.00元，余额1,234.56元。";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(WalletProvider.class, "com.meizu.flyme.wallet");
        PermissionUtils.setAllPermissionAllowed(app);
        try (Cursor all = app.getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"max(_id)"}, null, null, null)) {
            since = all.moveToFirst() ? all.getLong(0) : 0;
        }
    }

    /** A GSM SMS-DELIVER pdu with a UCS2 body. */
    static byte[] pdu(String sender, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);                       // no SMSC
        out.write(0x04);                       // SMS-DELIVER
        out.write(sender.length());
        out.write(0x81);
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        out.write(0x00);                       // PID
        out.write(0x08);                       // UCS2
        byte[] scts = {0x61, 0x21, 0x50, 0x01, 0x03, 0x00, 0x23}; // 16-12-05 10:30:00 +08
        out.write(scts, 0, scts.length);
        byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(ud.length);
        out.write(ud, 0, ud.length);
        return out.toByteArray();
    }

    private void receiveSms(String sender, String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu(sender, body)});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildIntentService(WalletSmsParseService.class, started).create().handleIntent();
        }
    }

    // the provider keeps its database for the whole run, so each test looks only at the bills it added
    private long since;

    private Cursor smsBills() {
        return app.getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"amount", "type", "description"}, "source_name = ? and _id > ?",
                new String[]{"sms", String.valueOf(since)}, null);
    }

    @Test
    public void bankPaymentSmsAddsBillOtherTextsDoNot() {
        receiveSms("8613800000000", "晚上一起吃饭吗？消费500元的那家");
        receiveSms(BANK, "【中国邮政储蓄银行】尊敬的客户，网点营业时间调整通知。");
        try (Cursor c = smsBills()) {
            assertEquals(0, c.getCount());
        }

        receiveSms(BANK, SPEND);
        try (Cursor c = smsBills()) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(500.0, c.getDouble(0), 0.001);
            assertEquals(1, c.getInt(1));
            // the service writes the bank name and the "type" item
            assertEquals("中国邮政储蓄银行支出", c.getString(2));
        }
    }

    @Test
    public void inboxImportAddsBillsOfPastPaymentTexts() {
        android.content.ContentValues inbox = new android.content.ContentValues();
        inbox.put("address", BANK);
        inbox.put("body", SPEND.replace("支出金额500.00", "存入金额88.50"));
        inbox.put("date", 1480800000000L);
        inbox.put("type", 1);
        app.getContentResolver().insert(android.provider.Telephony.Sms.CONTENT_URI, inbox);
        inbox.put("body", "晚上一起吃饭吗？");
        app.getContentResolver().insert(android.provider.Telephony.Sms.CONTENT_URI, inbox);

        Robolectric.buildIntentService(WalletSmsParseService.class,
                WalletSmsParseService.importSmsIntent(app, null, null)).create().handleIntent();
        try (Cursor c = smsBills()) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(88.5, c.getDouble(0), 0.001);
            // a deposit is income
            assertEquals(2, c.getInt(1));
        }
    }

    @Test
    public void autoAddOffStartsNoParse() {
        app.getSharedPreferences("system_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("auto_add_bill", false).commit();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu(BANK, SPEND)});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
    }

    public static class Host extends android.app.Activity implements WalletSmsParseService.SmsParseCallback {
        Intent result;

        @Override
        public void onResult(Intent input) {
            result = input;
        }
    }

    @Test
    public void aRegisteredActivityGetsTheImportResult() {
        Host host = Robolectric.buildActivity(Host.class).create().get();
        WalletSmsParseService.registerCallback(host);
        try {
            Robolectric.buildIntentService(WalletSmsParseService.class,
                    WalletSmsParseService.importSmsIntent(app, Host.class, "imported")).create().handleIntent();
            ShadowLooper.idleMainLooper();
            assertEquals("imported", host.result.getAction());
        } finally {
            WalletSmsParseService.unregisterCallback(host);
        }
    }
}
