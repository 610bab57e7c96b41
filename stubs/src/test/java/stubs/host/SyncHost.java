/*
 * Host-side (not app code): part SYNC's stand-ins for other apps and system services.
 *  - The account app: one signed-in account (type com.meizu.account) with its token for the
 *    wallet's scope (ShadowAccountApp answers token requests) and its profile provider
 *    content://com.meizu.account/account/<uid>.
 *  - The account pay app's WalletNetAssistService (bound by action): sends the wallet's request
 *    to its server and hands back status and body.
 *  - The vendor's device-control system service: first-boot and activation state of the phone,
 *    a new phone (first boot not done, not activated) unless a test says otherwise.
 */
package stubs.host;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextExt;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.meizu.account.pay.service.IWalletNetAssistService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

public final class SyncHost {

    public static final String ACCOUNT_TYPE = "com.meizu.account";
    public static final String UID = "10001";
    /** The scope the wallet asks tokens for (its default: no token_scope meta-data). */
    public static final String TOKEN_SCOPE = "basic wallet_trust";
    public static final String TOKEN = "tk-" + UID;

    private static DeviceControlService deviceControl;

    private SyncHost() {
    }

    public static void register(Application app) {
        signIn(app, UID, TOKEN);
        Robolectric.setupContentProvider(AccountProfileProvider.class, ACCOUNT_TYPE);

        Intent netAssist = new Intent("com.meizu.account.pay.WalletNetAssistService").setPackage("com.meizu.account.pay");
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(netAssist,
                new ComponentName("com.meizu.account.pay", "com.meizu.account.pay.WalletNetAssistService"),
                new NetAssistService());

        // one service object for the process (the app keeps the first it gets), a new phone each start
        if (deviceControl == null) {
            deviceControl = new DeviceControlService();
        }
        deviceControl.setNewPhone();
        shadowApp.setSystemService(ContextExt.DEVICE_CONTROL_SERVICE, deviceControl);
    }

    /** The account app signs this account in (replacing any other) with a token for the wallet's scopes. */
    public static void signIn(Application app, String uid, String token) {
        signOut(app);
        AccountManager am = AccountManager.get(app);
        Account account = new Account(uid, ACCOUNT_TYPE);
        shadowOf(am).addAccount(account);
        if (token != null) {
            am.setAuthToken(account, TOKEN_SCOPE, token);
            // the tab screen's account session asks for the "basic" scope alone
            am.setAuthToken(account, "basic", token);
        }
    }

    /** The account app signs every account out. */
    public static void signOut(Application app) {
        AccountManager am = AccountManager.get(app);
        for (Account account : am.getAccountsByType(ACCOUNT_TYPE)) {
            am.removeAccountExplicitly(account);
        }
    }

    public static DeviceControlService deviceControl() {
        return deviceControl;
    }

    /** The vendor's device-control service: state values as the framework keeps them (-1: unset). */
    public static final class DeviceControlService {
        private int firstBootState;
        private int activateState;

        public int getFirstBootState() {
            return firstBootState;
        }

        public int setFirstBootState(int state) {
            firstBootState = state;
            return 1;
        }

        public int getActivateStats() {
            return activateState;
        }

        /** A phone on its first boot: first boot not done (unset), not activated. */
        public void setNewPhone() {
            firstBootState = -1;
            activateState = 0;
        }

        /** A phone that has been set up and activated before (no new-phone offer). */
        public void setUsedPhone() {
            firstBootState = 1;
            activateState = 1;
        }
    }

    /** The account app's profile of the signed-in account. */
    public static class AccountProfileProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String uid = uri.getLastPathSegment();
            // the wallet reads these by name and by position (user id, nickname, icon, account name, phone)
            MatrixCursor cursor = new MatrixCursor(new String[]{"userId", "nickName", "icon", "flyme", "phone"});
            for (Account account : AccountManager.get(getContext()).getAccountsByType(ACCOUNT_TYPE)) {
                if (account.name.equals(uid)) {
                    cursor.addRow(new Object[]{uid, "User " + uid, "", "user" + uid, "1380000" + uid});
                }
            }
            return cursor;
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

    /** WalletNetAssistService: a form POST of the wallet's request. */
    static final class NetAssistService extends IWalletNetAssistService.Stub {
        @Override
        public void request(Bundle request, Bundle callback) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.getString("url")).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                ArrayList<String> headers = request.getStringArrayList("headers");
                for (int i = 0; headers != null && i + 1 < headers.size(); i += 2) {
                    if (headers.get(i + 1) != null) {
                        conn.setRequestProperty(headers.get(i), headers.get(i + 1));
                    }
                }
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                StringBuilder form = new StringBuilder();
                ArrayList<String> params = request.getStringArrayList("params");
                for (int i = 0; params != null && i + 1 < params.size(); i += 2) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(params.get(i), "UTF-8"))
                            .append('=').append(URLEncoder.encode(params.get(i + 1) == null ? "" : params.get(i + 1), "UTF-8"));
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                int code = conn.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
                callback.putInt("result_code", code);
                callback.putString("result_value", body.toString("UTF-8"));
            } catch (IOException e) {
                callback.putInt("result_code", -1);
            }
        }
    }
}
