/*
 * Background loader that queries the plugin table in plugin_order, builds ServiceEntry objects,
 * drops hidden ones and NFC-flagged ones on devices that fail the NFC or wallet-service check,
 * then sorts them. A content observer registered on start forces a reload when the table URI
 * changes, and a cached list is redelivered on restart. The last cursor and list are held in
 * fields and released before each query, on cancel and on reset.
 */
package com.meizu.flyme.wallet.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.meizu.flyme.wallet.database.WalletContract.PluginContract;
import com.meizu.flyme.wallet.entry.ServiceEntry;
import com.meizu.flyme.wallet.util.SysUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class PluginLoader extends AsyncTaskLoader<ArrayList<ServiceEntry>> {

    /**
     * Last loaded list; when it is non-null, onStartLoading delivers it at once and skips the
     * reload unless content has changed.
     */
    private ArrayList<ServiceEntry> plugins = null;
    private Loader<ArrayList<ServiceEntry>>.ForceLoadContentObserver observer = null;
    /**
     * The cursor stays open after reading and is closed only by releaseData.
     */
    private Cursor cursor;

    public final static String[] PROJECTION = new String[] {
            "plugin_id",
            "app_name",
            "desc",
            "need_nfc",
            "icon",
            "status",
            "content",
            "plugin_order",
            "type",
            "pre_install",
            "res_name",
            "plugin_tag",
    };

    public PluginLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (plugins != null) {
            deliverPlugins(plugins);
        }
        registerObserver();
        // Reloads when nothing is cached or when takeContentChanged() returns true.
        if (plugins == null || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        releaseData();
        unregisterObserver();
    }

    public ArrayList<ServiceEntry> queryPlugins() {
        // Clears the previous cursor and list first; if the query or read throws, plugins stays
        // null and null is returned.
        releaseData();

        try {
            cursor = getContext().getContentResolver().query(
                    PluginContract.CONTENT_URI, PROJECTION, null, null, "plugin_order ASC");
            plugins = readPlugins(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plugins;
    }

    @Override
    public void deliverResult(ArrayList<ServiceEntry> data) {
        deliverPlugins(data);
    }

    @Override
    public ArrayList<ServiceEntry> loadInBackground() {
        return queryPlugins();
    }

    @Override
    public void onCanceled(ArrayList<ServiceEntry> data) {
        // A cancelled load also releases the fields, including any list that load just stored.
        releaseData();
    }

    public void deliverPlugins(ArrayList<ServiceEntry> plugins) {
        // After a reset the fields are released, and the result reaches the base class only while
        // the loader is started.
        if (isReset()) {
            releaseData();
        }
        if (isStarted()) {
            super.deliverResult(plugins);
        }
    }

    private ArrayList<ServiceEntry> readPlugins(Cursor cursor) {
        boolean isAllNfcDevice;
        ArrayList<ServiceEntry> plugins = new ArrayList<ServiceEntry>();
        while (cursor != null && cursor.moveToNext()) {
            boolean isValidPlugin = false;
            ServiceEntry plugin = new ServiceEntry();
            // An exception on any setter or in loadFromJson skips only that row.
            try {
                plugin.setServiceId(cursor.getString(0));
                plugin.setAppName(cursor.getString(1));
                plugin.setDescription(cursor.getString(2));
                plugin.setEnabled(cursor.getString(3));
                plugin.setUrl(cursor.getString(4));
                plugin.setVersion(cursor.getString(7));
                plugin.setStatus(cursor.getString(5));
                plugin.loadFromJson(cursor.getString(6));
                plugin.setType(cursor.getString(8));
                plugin.setPinned(cursor.getInt(9));
                plugin.setIconUrl(cursor.getString(10));
                plugin.setPluginId(cursor.getString(11));

                isValidPlugin = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isValidPlugin) {
                plugins.add(plugin);
            }
        }
        // The NFC and wallet-services check runs once per read, not once per row.
        isAllNfcDevice = SysUtils.hasNfc() && SysUtils.hasWalletServices();
        // drop hidden plugins, and enabled ones when the device checks fail
        Iterator<ServiceEntry> it = plugins.iterator();
        while (it.hasNext()) {
            ServiceEntry plugin = it.next();
            if (plugin.getStatus() == ServiceEntry.Status.HIDE) {
                it.remove();
            } else if (plugin.isEnabled() && !isAllNfcDevice) {
                it.remove();
            }
        }
        // Reorders the list by ServiceEntry's own comparison, which can differ from the
        // plugin_order the query used.
        Collections.sort(plugins);
        return plugins;
    }

    @Override
    protected void onAbandon() {
        super.onAbandon();
        // Abandoning stops change notifications but keeps the cached data and cursor.
        unregisterObserver();
    }

    private void registerObserver() {
        // The null check keeps a single registration even if onStartLoading() runs more than once.
        if (observer == null) {
            // ForceLoadContentObserver calls onContentChanged, which forces a load while the
            // loader is started and otherwise records the change for takeContentChanged.
            observer = new ForceLoadContentObserver();
            // With notifyForDescendants set to false, only changes reported for this exact URI
            // trigger a reload.
            getContext().getContentResolver().registerContentObserver(
                    PluginContract.CONTENT_URI, false, observer);
        }
    }

    private void unregisterObserver() {
        if (observer != null) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void releaseData() {
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            cursor = null;
        }
        if (plugins != null) {
            plugins = null;
        }
    }
}
