/*
 * Base type for a named handler served by TAFProvider. Every operation defaults to null or 0, so a
 * subclass overrides only what it handles. Static helpers send insert and call requests to the
 * provider, building the target from its authority, which is read once from the package's provider
 * info and cached. Both helpers catch any failure and return null: insertRemote discards the
 * failure silently, while callRemote logs it.
 */
package com.tormetra;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tormetra.util.ExceptionLogger;

/**
 * 这个类对应一个TAF Router Path。开发者如果想开发新的path，需要继承这个类。
 */
public abstract class TAFProviderClient {
    /**
     * Cached content URI of TAFProvider, set once by getBaseUri and shared by both helpers.
     */
    private static Uri baseUri = null;

    protected Context context;

    public TAFProviderClient(Context context) {
        this.context = context;
    }

    public Cursor query(String method, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public Uri insert2(String method, ContentValues values) {
        return null;
    }

    public int delete2(String method, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(String method, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public Bundle call2(String method, String arg, Bundle extras) {
        return null;
    }

    // ------------------------------------------------- Utility ------------------------------------------------------------------------------------------------------

    public static Uri insertRemote(Context context, String serviceName, String method, ContentValues values) {
        Uri builtUri = getBaseUri(context).buildUpon()
                .appendPath(serviceName)
                .appendQueryParameter("p", method)
                .build();
        Uri resultUri = null;
        try {
            resultUri = context.getContentResolver().insert(builtUri, values);
        } catch (Throwable e) {
        }
        return resultUri;
    }

    public static Bundle callRemote(Context context, String serviceName, String method, String arg, Bundle extras) {
        Uri uri = getBaseUri(context);
        // The base URI carries no path, so the handler name travels in the "_NAME_" extra; a
        // caller-supplied Bundle gains this key.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("_NAME_", serviceName);
        Bundle bundle = null;
        try {
            bundle = context.getContentResolver().call(uri, method, arg, extras);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return bundle;
    }

    // TAFProvider 应不导出且只有一个 Authority。导出或多进程时抛 IllegalStateException；除此与 NameNotFoundException 外的异常都会落到默认 Authority，且此时不缓存结果。
    private static Uri getBaseUri(Context context) {
        if (baseUri == null) {
            // Shares the TAFManager.class lock with TAFManager.getInstance, whose constructor
            // reaches this code while already holding it.
            synchronized (TAFManager.class) {
                if (baseUri == null) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        ComponentName cn = new ComponentName(context.getPackageName(), TAFProvider.class.getName());
                        ProviderInfo pi = pm.getProviderInfo(cn, 0);
                        if (pi.exported) {
                            throw new IllegalStateException("TAFProvider MUST NOT be exported");
                        } else if (pi.multiprocess) {
                            throw new IllegalStateException("TAFProvider MUST NOT be multi-processed");
                        } else {
                            String authority = pi.authority.split(";")[0];
                            baseUri = Uri.parse("content://" + authority);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new RuntimeException("TAFProvider not found");
                    } catch (IllegalStateException e) {
                        throw e;
                    } catch (Exception e) {
                        return Uri.parse("content://" + context.getPackageName() + ".TAFProvider");
                    }
                }
            }
        }
        return baseUri;
    }

}
