/*
 * Answers fingerprint questions and builds the system intent for fingerprint setup.
 * isFingerprintSupported returns true only when fingerprints are already enrolled, and
 * createFingerprintIntent uses that result to pick between the create action and the management
 * action.
 */
package com.meizu.flyme.wallet.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class FingerprintHelper {

    public static boolean isFingerprintSupported(Context context){
        return android.support.v4.hardware.fingerprint.FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
    }

    public static boolean isFingerprintUnlockEnabled(Context context){
        // Reads a system setting that defaults to 0. Only the value 1 counts as enabled.
        if (Settings.System.getInt(context.getContentResolver(), "mz_fingerprint_use_unlock", 0) == 1) {
            return true;
        }
        return false;
    }

    public static Intent createFingerprintIntent(Context context){
        Intent intent = null;
        // When no fingerprints are enrolled, the intent goes to the create screen; otherwise it
        // goes to the management screen.
        if(!isFingerprintSupported(context)){
            LogUtils.logDebug("FingerprintHelper to create fingerprint");
            intent = new Intent("com.meizu.intent.action.CreateFP");
        }else{
            LogUtils.logDebug("FingerprintHelper to enable fingerprint");
            intent = new Intent("com.meizu.intent.action.FPManagement");
        }
        return intent;
    }

}
