/* Stand-in for the pedometer app's client library: calories for a step count, and starting the pedometer app's pages. */
package com.meizu.net.pedometerprovider.util;

import android.app.Activity;
import android.content.Intent;

public class PedometerUtils {

    /** About 0.04 kcal a step for an average adult. */
    public static double calculateCalories(int steps) {
        return steps * 0.04;
    }

    /** Starts the pedometer app's page for the action; throws when the app is missing. */
    public static void startAction(Activity activity, String action) {
        Intent intent = new Intent(action);
        intent.setPackage("com.meizu.net.pedometer");
        activity.startActivity(intent);
    }
}
