/*
 * Wraps an update platform library. The constructor immediately starts an asynchronous check,
 * whose listener stores the returned UpdateInfo and calls onNoUpdate for result 0 or onUpdateReady
 * for 1 and 2. The other methods read that stored info, so their answers depend on the check
 * having finished. Before then, isUpToDate reports true and isPackageDownloaded reports false.
 * installUpdate and showUpdateDialog hand the info to the library on the UI thread.
 */
package com.meizu.flyme.wallet.support;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.update.UpdateInfo;

import java.math.BigInteger;

public class UpdateChecker {

    private Context context;
    private UpdateInfo updateInfo;
    private UpdateCallback callback;

    /**
     * The check starts here, so callback must be usable before the constructor returns. Result
     * codes other than 0, 1 and 2 store the info but call nothing.
     */
    public UpdateChecker(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
        this.requestUpdateInfo();
    }

    private void requestUpdateInfo() {
        com.meizu.update.MzUpdatePlatform.checkUpdate(context, new com.meizu.update.CheckListener() {
            @Override
            public void onCheckEnd(int what, UpdateInfo info) {
                updateInfo = info;
                switch (what) {
                    case 0:
                        callback.onNoUpdate();
                        break;
                    case 1:
                    case 2:
                        callback.onUpdateReady();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Missing info, an empty version name or the literal "null" count as up to date. Otherwise the
     * local version must not be lower than the offered one.
     */
    public boolean isUpToDate() {
        if (updateInfo != null && !"null".equals(updateInfo.mVersionName) && !TextUtils.isEmpty(updateInfo.mVersionName)) {
            String targetVerion = updateInfo.mVersionName;
            String localVersion = SysUtils.getAppVersionName();
            int res = compareVersion(localVersion, targetVerion);
            if (res < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares dot-separated parts one by one, padding the shorter version with "0". All-digit
     * parts compare numerically and others compare as strings. For example, "1.10" against "1.9"
     * compares 10 with 9 and is positive, while "2.0" against "2" pads to "0" and returns 0.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int r;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                r = new BigInteger(x).compareTo(new BigInteger(y));
            } else {
                r = x.compareTo(y);
            }
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }

    /**
     * Looks up the local file path for the offered version and asks the library whether that
     * package is valid.
     */
    public boolean isPackageDownloaded() {
        if (updateInfo != null) {
            String path = com.meizu.update.UpdateFiles.getUpdatePackagePath(context, updateInfo.mVersionName);
            return com.meizu.update.UpdateFiles.isPackageValid(context, path);
        }
        return false;
    }

    public void installUpdate(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.meizu.update.MzUpdatePlatform.installUpdate(activity, updateInfo);
            }
        });
    }

    /**
     * When the local version is older, mExistsUpdate is forced to true before the info is
     * displayed.
     */
    public void showUpdateDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isUpToDate()) {
                    updateInfo.mExistsUpdate = true;
                }
                com.meizu.update.MzUpdatePlatform.displayUpdateInfo(activity, updateInfo);
            }
        });
    }

    public interface UpdateCallback {
        void onNoUpdate();

        void onUpdateReady();
    }
}
