/*
 * Stand-in for the vendor's app-update SDK: checks for a newer version of the app (the stand-in knows no
 * update server, so the check ends with the installed version as the latest), shows what a check found and
 * installs a downloaded package.
 */
package com.meizu.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class MzUpdatePlatform {

    public static void checkUpdate(Context context, CheckListener listener) {
        checkUpdate(context, listener, 0L);
    }

    public static void checkUpdate(final Context context, final CheckListener listener, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info = new UpdateInfo();
                try {
                    info.mVersionName = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    listener.onCheckEnd(CheckListener.CODE_CHECK_FAILED, null);
                    return;
                }
                listener.onCheckEnd(CheckListener.CODE_CHECK_END, info);
            }
        }, delayMillis);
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
