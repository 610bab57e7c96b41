/*
 * Vibration helpers. Both public methods fire the same 100 ms vibration through the application's
 * Vibrator service.
 */
package com.meizu.flyme.wallet.utils;

import android.content.Context;
import android.os.Vibrator;

import com.meizu.flyme.wallet.WalletApplication;

public class LoadingUtils {
    private static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) WalletApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // When the service lookup returns null, the vibration is silently skipped.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static void vibrateShort() {
        vibrate(100);
    }

    public static void vibrateBrief(){
        vibrate(100);
    }
}
