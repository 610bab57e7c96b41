/*
 * Stand-in for the vendor's fork of the support library: ResourceUtils, sizes of the system bars.
 */
package flyme.support.v7.util;

import android.content.Context;
import android.content.res.TypedArray;

public class ResourceUtils {

    /** Height of the appcompat action bar from the theme's actionBarSize. */
    public static int getAppCompatActionBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return height;
    }

    /** Height of the status bar from the system dimension status_bar_height. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
