package com.meizu.flyme.wallet.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {

    /**
     * dark true asks for dark status-bar icons on a light bar; false restores light icons.
     */
    public static void setDarkStatusBar(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
