/*
 * Routes every ContentProvider operation to a TAFProviderClient chosen by name. For query, insert,
 * delete and update, the name is the URI's first path segment and the handler's method is the
 * query parameter "p". For call, the name comes from the "_NAME_" extra. The name-to-handler map
 * holds the login and statistics handlers and is built on the first routed request. An unknown or
 * empty name gives null, 0 or the default ContentProvider.call result.
 */
package com.tormetra;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tormetra.util.ContextHelper;
import com.tormetra.login.LoginService;
import com.tormetra.statistics.StatisticsProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这是一个Stub Provider。为TAF各个功能模块提供统一访问入口。
 * 这样所有访问在ContentProvider的query/insert/delete/update/call方法中通过路由完成。
 */
public final class TAFProvider extends ContentProvider {
    /**
     * Volatile, and written after the providers map is filled, so a thread that sees true also
     * sees the complete map.
     */
    private static volatile boolean initialized = false;
    private static Map<String, TAFProviderClient> providers;

    // ------------------------------------------------- ContentProvider ------------------------------------------------------------------------------------------------------

    @Override
    public boolean onCreate() {
        // Handlers are not created here; initProviders builds them on the first routed request.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TAFProviderClient provider = getProviderForUri(uri);
        if (provider != null) {
            String method = uri.getQueryParameter("p");
            return provider.query(method, projection, selection, selectionArgs, sortOrder);
        } else {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TAFProviderClient provider = getProviderForUri(uri);
        if (provider != null) {
            String method = uri.getQueryParameter("p");
            return provider.insert2(method, values);
        } else {
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TAFProviderClient provider = getProviderForUri(uri);
        if (provider != null) {
            String method = uri.getQueryParameter("p");
            return provider.delete2(method, selection, selectionArgs);
        } else {
            return 0;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TAFProviderClient provider = getProviderForUri(uri);
        if (provider != null) {
            String method = uri.getQueryParameter("p");
            return provider.update(method, values, selection, selectionArgs);
        } else {
            return 0;
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // With null extras the name stays empty, no handler matches, and the default call result
        // is returned.
        String name = "";
        if (extras != null) {
            name = extras.getString("_NAME_");
            // The routing key is removed from the caller's Bundle so the handler receives only the
            // caller's own extras.
            extras.remove("_NAME_");
        }
        TAFProviderClient provider = getProviderByName(name);
        if (provider != null) {
            return provider.call2(method, arg, extras);
        } else {
            return super.call(method, arg, extras);
        }
    }

    // ------------------------------------------------- Utilities ------------------------------------------------------------------------------------------------------

    private TAFProviderClient getProviderForUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments != null && !segments.isEmpty()) {
            return getProviderByName(segments.get(0));
        } else {
            return null;
        }
    }

    private TAFProviderClient getProviderByName(String name) {
        initProviders();
        // The map is built even when the name is empty, so the first routed request of any kind
        // triggers its creation.
        return TextUtils.isEmpty(name) ? null : providers.get(name);
    }

    private void initProviders() {
        if (!initialized) {
            synchronized (TAFProvider.class) {
                // The second check inside the class lock ensures that only one thread builds the
                // map.
                if (!initialized) {
                    Context context = ContextHelper.getAppContext(getContext());
                    providers = new HashMap<String, TAFProviderClient>();
                    providers.put("login", new LoginService(context));
                    providers.put("statistics", new StatisticsProvider(context));
                    initialized = true;
                }
            }
        }
    }

}
