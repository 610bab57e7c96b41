/*
 * Stand-in for the vendor's common SDK: ScreenUtil, sizes of the system bars.
 */
package com.meizu.common.util;

import android.content.Context;

public class ScreenUtil {

    /** Height of the status bar from the system dimension status_bar_height. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
