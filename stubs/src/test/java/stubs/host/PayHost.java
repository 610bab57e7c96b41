/*
 * Host-side stand-ins for part PAY:
 *  - the system pay service of the account pay app (bound by com.meizu.pay), which answers unpaid unless a test's
 *    own call set it paid;
 *  - the pedometer app (package com.meizu.net.pedometer, version 8) and its provider
 *    content://com.meizu.net.pedometerprovider: today's steps and the bound account from stubs/data/pay/pedometer.json.
 */
package stubs.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.pay.service.IPayCallback;
import com.meizu.pay.service.IPayService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubs.server.LocalServer;

public final class PayHost {

    private static boolean sSystemPayPaid;

    private PayHost() {
    }

    public static void register(Application app) {
        sSystemPayPaid = false;
        Intent pay = new Intent("com.meizu.account.pay.service.IMzSystemPayService");
        pay.setPackage("com.meizu.account.pay");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(pay,
                new ComponentName("com.meizu.account.pay", "com.meizu.account.pay.service.SystemPayService"),
                new SystemPayService());

        PackageInfo pedometer = new PackageInfo();
        pedometer.packageName = "com.meizu.net.pedometer";
        pedometer.versionCode = 8;
        pedometer.versionName = "8.0";
        Shadows.shadowOf(app.getPackageManager()).installPackage(pedometer);
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.meizu.net.pedometerprovider";
        info.packageName = "com.meizu.net.pedometer";
        info.name = PedometerProvider.class.getName();
        Robolectric.buildContentProvider(PedometerProvider.class).create(info);
    }

    /** The pedometer app's provider: steps/<yyyyMMdd> (today only) and account. */
    public static class PedometerProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            try {
                getContext().getPackageManager().getPackageInfo("com.meizu.net.pedometer", 0);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // the pedometer app is not installed: its provider is gone with it
                return null;
            }
            JSONObject data;
            try {
                data = JSON.parseObject(LocalServer.data("pay/pedometer.json"));
            } catch (IOException e) {
                return null;
            }
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            if ("account".equals(uri.getLastPathSegment())) {
                MatrixCursor c = new MatrixCursor(new String[]{"open_id"});
                c.addRow(new Object[]{data.getString("openId")});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"steps", "update_hour"});
            if (uri.getPathSegments().size() == 2 && "steps".equals(uri.getPathSegments().get(0))
                    && today.equals(uri.getLastPathSegment())) {
                c.addRow(new Object[]{data.getIntValue("stepsToday"), Integer.parseInt(today) * 100 + data.getIntValue("updateHour")});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** For tests only: the next system pay requests are paid. */
    public static void setSystemPayPaid(boolean paid) {
        sSystemPayPaid = paid;
    }

    /** The account pay app's service: checks the request, then answers paid or unpaid. */
    static class SystemPayService extends IPayService.Stub {
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public void pay(Bundle params, IPayCallback callback) throws RemoteException {
            String action = params == null ? null : params.getString("action");
            String order = null;
            if ("flyme_pay_new".equals(action)) {
                order = params.getString("flyme_order_info");
            } else if ("ext_pay".equals(action)) {
                order = params.getString("ext_order_info");
            }
            if (action == null || TextUtils.isEmpty(order) || TextUtils.isEmpty(params.getString("package"))) {
                callback.onError(1, "bad pay request");
            } else if (!sSystemPayPaid) {
                callback.onError(2, "not paid");
            } else {
                Bundle result = new Bundle();
                result.putString("order", order);
                callback.onSuccess(result);
            }
        }
    }
}
