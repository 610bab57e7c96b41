package com.cyrarex.kakalib.util;

import android.content.Context;

/**
 * Looks a resource up by name in the host app; the given id is used when the name is not found.
 */
public class ResourceHelper {

    private static int find(Context context, String name, String type, int defaultId) {
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        return id != 0 ? id : defaultId;
    }

    public static int getId(Context context, String name, int defaultId) {
        return find(context, name, "id", defaultId);
    }

    public static int getViewId(Context context, String name, int defaultId) {
        return find(context, name, "id", defaultId);
    }

    public static int getLayoutId(Context context, String name, int defaultId) {
        return find(context, name, "layout", defaultId);
    }

    public static int getStringId(Context context, String name, int defaultId) {
        return find(context, name, "string", defaultId);
    }

    public static int getResId(Context context, String name, int defaultId) {
        return find(context, name, "string", defaultId);
    }

    public static int getDrawableId(Context context, String name, int defaultId) {
        return find(context, name, "drawable", defaultId);
    }

    public static int getRawId(Context context, String name, int defaultId) {
        return find(context, name, "raw", defaultId);
    }
}
