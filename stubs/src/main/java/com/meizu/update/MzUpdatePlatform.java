/*
 * Stand-in for the vendor's app-update SDK: checks for a newer version of the app (asks the update server,
 * update.example/check, for the latest version of the installed package), shows what a check found and
 * installs a downloaded package.
 */
package com.meizu.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MzUpdatePlatform {

    public static void checkUpdate(Context context, CheckListener listener) {
        checkUpdate(context, listener, 0L);
    }

    /** Asks on a worker thread after the delay; the listener hears the answer on that thread. */
    public static void checkUpdate(final Context context, final CheckListener listener, final long delayMillis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info = new UpdateInfo();
                try {
                    Thread.sleep(delayMillis);
                    String installed = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionName;
                    URL url = new URL("https://update.example/check?package=" + URLEncoder.encode(context.getPackageName(), "UTF-8")
                            + "&version=" + URLEncoder.encode(installed, "UTF-8"));
                    JSONObject answer = new JSONObject(new String(readAll(url.openStream()), StandardCharsets.UTF_8));
                    JSONObject latest = answer.getJSONObject("value");
                    info.mExistsUpdate = latest.getBoolean("existsUpdate");
                    info.mVersionName = latest.getString("versionName");
                    info.mVersionDesc = latest.optString("versionDesc");
                } catch (Exception e) {
                    listener.onCheckEnd(CheckListener.CODE_CHECK_FAILED, null);
                    return;
                }
                listener.onCheckEnd(CheckListener.CODE_CHECK_END, info);
            }
        }).start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Shows the new version and its notes; OK installs it. Without an update nothing is shown. */
    public static void displayUpdateInfo(final Activity activity, final UpdateInfo info) {
        if (info == null || !info.mExistsUpdate) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(info.mVersionName)
                .setMessage(info.mVersionDesc)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installUpdate(activity, info);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Opens the downloaded package of this version with the package installer. */
    public static boolean installUpdate(Activity activity, UpdateInfo info) {
        if (info == null) {
            return false;
        }
        String path = UpdateFiles.getUpdatePackagePath(activity, info.mVersionName);
        if (!UpdateFiles.isPackageValid(activity, path)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        activity.startActivity(intent);
        return true;
    }
}
