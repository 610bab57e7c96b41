/*
 * Checks whether a newer app version is available and shows the update platform's information for
 * it. The constructor reads the installed version name once. checkUpdate does one of three things:
 * it reports that there is no network, starts a fresh check through requestUpdate, or shows the
 * result already held in the static cachedUpdate, which every instance shares. When a check
 * succeeds, the callback stores a copy of the result and marks it as an update when the installed
 * version is older. It then shows the update info on the UI thread and, inside SettingActivity,
 * shows a toast saying the app is current.
 */
package com.meizu.flyme.wallet.assist;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.activity.SettingActivity;
import com.meizu.flyme.wallet.util.LoginNavigator;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.update.CheckListener;
import com.meizu.update.MzUpdatePlatform;
import com.meizu.update.UpdateInfo;

public class UpdateAssist {

    Activity activity;
    /**
     * Shared by all instances, so a result fetched once is reused by later checkUpdate calls. It
     * stays null until a check returns code 0.
     */
    static Update cachedUpdate;
    private String versionName;

    public UpdateAssist(Activity activity) {
        this.activity = activity;
        // Fills versionName up front so isLatestVersion can compare versions without another
        // package lookup.
        getVersionName();
    }

    /**
     * Returns true when no usable result is cached. Dotted components are compared numerically
     * where they parse as numbers, so "1.10" is newer than "1.9".
     */
    public boolean isLatestVersion() {
        // A cached version name that is the literal text "null" counts as absent, the same as null
        // or empty.
        if (cachedUpdate != null && !"null".equals(cachedUpdate.mVersionName) && !TextUtils.isEmpty(cachedUpdate.mVersionName)) {
            String latestVersion = cachedUpdate.mVersionName;
            return (compareVersions(versionName, latestVersion) >= 0);
        }
        return true;
    }

    /**
     * Splits both strings on dots and compares them component by component, padding the shorter
     * one with "0". So "1.2" equals "1.2.0", and "2.0" beats "1.9.9" on the first component. If
     * either component is not a whole number, both are compared as text, so "0-beta" against "0"
     * gives a positive result. Returns the first nonzero difference, or 0.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.valueOf(sa.trim()).compareTo(Long.valueOf(sb.trim()));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public void checkUpdate() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            LoginNavigator.handleNoNetwork(activity);
        } else if (cachedUpdate == null || "null".equals(cachedUpdate.mVersionName) || TextUtils.isEmpty(cachedUpdate.mVersionName)) {
            requestUpdate();
        } else {
            MzUpdatePlatform.displayUpdateInfo(activity, cachedUpdate);
        }
    }

    public void requestUpdate() {
        final CheckListener callback = new CheckListener() {

            @Override
            public void onCheckEnd(int code, final UpdateInfo updateInfo) {
                // Only code 0 is handled; any other code leaves both the cache and the UI
                // unchanged.
                switch (code) {
                    case 0:
                        // Stored before isLatestVersion runs, because isLatestVersion reads the
                        // static cache rather than the callback argument.
                        cachedUpdate = new Update(updateInfo);
                        if (!isLatestVersion()) {
                            cachedUpdate.mExistsUpdate = true;
                        }
                        // UI work goes through runOnUiThread so it runs on the activity's main
                        // thread, whichever thread delivers the callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MzUpdatePlatform.displayUpdateInfo(activity, updateInfo);
                            }
                        });
                        if (isLatestVersion() && (activity instanceof SettingActivity)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.set_latest_version), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        MzUpdatePlatform.checkUpdate(activity, callback, 100L);
    }

    public String getVersionName() {
        // Queries the package manager only while no name is held. On an exception or an empty
        // name, versionName keeps its previous value, which may be null.
        if (TextUtils.isEmpty(versionName)) {
            try {
                Context context = WalletApplication.getInstance().getAppContext();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (!TextUtils.isEmpty(packageInfo.versionName)) {
                    versionName = packageInfo.versionName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * Field-by-field copy of an UpdateInfo, kept in cachedUpdate so the same result can be shown
     * again later.
     */
    static class Update extends UpdateInfo {
        public Update(UpdateInfo updateInfo) {
            super();
            mExistsUpdate = updateInfo.mExistsUpdate;
            mNeedUpdate = updateInfo.mNeedUpdate;
            mIsPreview = updateInfo.mIsPreview;
            mVersionName = updateInfo.mVersionName;
            mVersionDate = updateInfo.mVersionDate;
            mVersionDesc = updateInfo.mVersionDesc;
            mUpdateUrl = updateInfo.mUpdateUrl;
            mUpdateUrl2 = updateInfo.mUpdateUrl2;
            mSize = updateInfo.mSize;
            mDigest = updateInfo.mDigest;
            mVerifyMode = updateInfo.mVerifyMode;
        }
    }
}
