/*
 * Syncs the plugin list from the server into the plugin content provider table.
 * syncServerPluginData first resets the stored list version if the last recorded app version
 * differs from 3.1.0. It then POSTs that stored version along with device details. A response with
 * code 200 and a non-empty itemVoList is written on a background thread as one batch of updates,
 * inserts and deletes. The server's list version is stored after the batch applies, and the app
 * version is recorded after that. The methods share state through the system_preference
 * preferences under the keys last_version and app_list_version_key.
 */
package com.meizu.flyme.wallet.model;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.network.RequestManager2;
import com.meizu.flyme.wallet.util.SysUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginModel {
    private static final String TAG = "PluginModel";

    private static final String FORCE_UPDATE_APP_VERSION = "3.0.5";
    /**
     * Keys read from each object in the server's itemVoList array; the values are copied into
     * plugin table columns of similar names.
     */
    private static final String PLUGIN_ID = "appId";
    private static final String NAME = "name";
    private static final String DESC = "desc";
    private static final String NEED_NFC = "nfc";
    private static final String ICON = "icon";
    private static final String STATUS = "status";
    private static final String LAST_MODIFY = "lmodify";
    private static final String TYPE = "type";
    private static final String CONTENT = "content";
    private static final String NOTICE = "notice";

    private Context mContext;
    /**
     * Replaced by every sync call, so it refers only to the latest request.
     */
    private StringRequest mPluginRequest;
    private static String PLUGIN_URL = "https://wallet.example/webservice/showall";

    public PluginModel(Context context) {
        // Only the application context is kept, which lives as long as the process, so the request
        // callbacks do not hold a caller's Activity.
        mContext = context.getApplicationContext();
    }

    public void syncServerPluginData() {
        // Must run before the request is queued, because getParams reads the list version when the
        // request is sent and should see the reset value of 0.
        checkForceUpdateData();

        mPluginRequest = new StringRequest(Request.Method.POST, PLUGIN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // Volley delivers onResponse on the main thread, and
                        // insertServerPluginData throws there, so the parsing and database work is
                        // moved off it.
                        SysUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                if (checkServerDataValidity(response)) {
                                    // The version is stored by insertServerPluginData only after
                                    // the rows are written successfully.
                                    insertServerPluginData(response);
                                    // Runs for any valid response, so the next
                                    // checkForceUpdateData finds 3.1.0 and leaves the stored list
                                    // version alone.
                                    updateLastVersion(); //更新最后运行的版本号
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The list version last stored after a successful batch, or 0 when it has never
                // been stored or was just reset.
                String version = getCurPluginVersion();
                params.put("version", version);
                params.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
                params.put("flymeVersion", SysUtils.getSystemVersionName());
                params.put("walletVersion", SysUtils.getAppVersionName());
                // Reports true only when the device has both NFC and the wallet services.
                params.put("nfc", String.valueOf(SysUtils.hasNfc() && SysUtils.hasWalletServices()));
                return params;
            }
        };

        RequestManager2.getInstance().addRequest(mPluginRequest);
    }

    /**
     * 检查是否需要强制更新数据.
     */
    private void checkForceUpdateData() {
        SharedPreferences prefs = mContext.getSharedPreferences("system_preference", Context.MODE_PRIVATE);
        // The default of 0 never equals 3.1.0, so a first run also resets the list version.
        String lastVersion = prefs.getString("last_version", "0");
        String curVersion = "3.1.0";
        boolean needUpdate = false;

        // For example, a stored last_version of 3.0.5 differs from 3.1.0, so app_list_version_key
        // becomes 0 and the next request asks with version 0.
        if (curVersion.equals(lastVersion)) {
            needUpdate = false;
        } else {
            needUpdate = true;
        }

        if (needUpdate) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_list_version_key", "0");
            editor.apply();
        }
    }

    /**
     * 更新最后一次的app版本.
     */
    public void updateLastVersion() {
        SharedPreferences prefs = mContext.getSharedPreferences("system_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Must match the constant compared in checkForceUpdateData; if the two differ, the list
        // version is reset on every sync.
        editor.putString("last_version", "3.1.0");
        editor.apply();
    }

    /**
     * check whether the value from the server is valid.
     *
     * @param data plain text of server data.
     * @return true if data is valid.
     */
    private boolean checkServerDataValidity(String data) {
        boolean isValid = false;
        try {
            JSONObject rowJsonObject = new JSONObject(data);
            // A missing code comes back as an empty string, which makes parseInt throw
            // NumberFormatException; that is caught and the data counts as invalid.
            String code = rowJsonObject.optString("code");
            if (Integer.parseInt(code) == 200) {
                JSONObject valueJsonObject = new JSONObject(data).getJSONObject("value");
                if (valueJsonObject.has("itemVoList")) {
                    JSONArray jsonArray = valueJsonObject.getJSONArray("itemVoList");
                    // An empty list is treated as invalid, so an empty server answer never reaches
                    // the code that deletes local rows.
                    if (jsonArray.length() > 0) {
                        isValid = true;
                    }
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return isValid;
    }

    private void updateCurPluginVersion(String data) {
        String version = "0";
        JSONObject value;
        try {
            value = new JSONObject(data).getJSONObject("value");
            // optString reads the version under value; it is written to app_list_version_key,
            // which getParams sends on the next sync.
            version = value.optString("version");
            SharedPreferences prefs = mContext.getSharedPreferences("system_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_list_version_key", version);
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * insert the data from the server to database.
     *
     * @param data plain text of server data.
     */
    private void insertServerPluginData(String data) {
        // The only caller runs it through SysUtils.runInBackground, so this check holds on the
        // normal path.
        if (SysUtils.isMainThread()) {
            throw new UnsupportedOperationException("The database can't be access in the main thread.");
        }
        // Passed to applyBatch as the authority, so it must name the provider that serves
        // PluginContract.CONTENT_URI.
        final String WALLET_URI = "com.meizu.flyme.wallet";
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ArrayList<String> existPluginIds = new ArrayList<>();
        ArrayList<String> allPluginIds = new ArrayList<>();

        // If the query fails, existPluginIds stays empty and every server item becomes an insert.
        try (Cursor cursor = mContext.getContentResolver().query(WalletContract.PluginContract.CONTENT_URI,
             new String[]{"plugin_id"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                existPluginIds.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject rowObject = new JSONObject(data);
            JSONArray jsonArray = rowObject.getJSONObject("value").getJSONArray("itemVoList");
            if (jsonArray.length() > 0) {
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    String pluginId = jsonObject.optString(PLUGIN_ID);
                    values.put("plugin_id", pluginId);
                    values.put("app_name", jsonObject.optString(NAME));
                    values.put("desc", jsonObject.optString(DESC));
                    values.put("notice", jsonObject.optString(NOTICE));
                    values.put("need_nfc", jsonObject.optString(NEED_NFC));
                    values.put("icon", jsonObject.optString(ICON));
                    values.put("status", jsonObject.optString(STATUS));
                    values.put("last_modify", jsonObject.optString(LAST_MODIFY));
                    values.put("type", jsonObject.optString(TYPE));
                    values.put("content", jsonObject.optString(CONTENT));
                    // Stores the server's array position as the order, so the first item gets 0.
                    values.put("plugin_order", i + "");
                    String pluginTag = jsonObject.optString("appTag");
                    // The tag is set only when present, so an update leaves an existing plugin_tag
                    // unchanged if the server omits it.
                    if (!TextUtils.isEmpty(pluginTag)) {
                        values.put("plugin_tag", pluginTag);
                    }

                    // For example, with stored ids 1, 2 and 3 and a server list of 2 and 4, id 2
                    // is updated, 4 is inserted, and 1 and 3 are deleted below.
                    if (existPluginIds.contains(pluginId)) {
                        // The existing row is addressed by appending the numeric plugin id to the
                        // content URI.
                        long id = Long.parseLong(pluginId);
                        operations.add(ContentProviderOperation.newUpdate(
                                ContentUris.withAppendedId(WalletContract.PluginContract.CONTENT_URI, id))
                                .withValues(values).build());
                    } else {
                        operations.add(ContentProviderOperation.newInsert(
                                WalletContract.PluginContract.CONTENT_URI).withValues(values).build());
                    }
                    allPluginIds.add(pluginId);
                }

                // After this, only the ids that are stored locally but missing from the server
                // list remain, and each gets a delete by plugin_id.
                existPluginIds.removeAll(allPluginIds);
                for (String id : existPluginIds) {
                    operations.add(ContentProviderOperation.newDelete(
                            WalletContract.PluginContract.CONTENT_URI)
                            .withSelection("plugin_id=?", new String[]{id}).build());
                }

                try {
                    // The list version is stored only when the batch succeeds, so after a failure
                    // the next sync still sends the old version.
                    mContext.getContentResolver().applyBatch(WALLET_URI, operations);
                    updateCurPluginVersion(data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (OperationApplicationException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getCurPluginVersion() {
        SharedPreferences prefs = mContext.getSharedPreferences("system_preference", Context.MODE_PRIVATE);
        // Returns 0 until a version has been stored, and again after checkForceUpdateData resets
        // it.
        return prefs.getString("app_list_version_key", "0");
    }
}
