package com.meizu.hybrid.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.meizu.hybrid.R;

import java.lang.reflect.Method;

import flyme.support.v7.widget.Toolbar;

public class ToolbarUtil {

    public static void setStatusBarDark(Activity activity, boolean enable) {
        try {
            Method method = activity.getClass().getMethod("setStatusBarDarkIcon", boolean.class);
            method.invoke(activity, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setToolbarTitleColor(Activity activity, int color) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.action_bar);
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    public static void setToolbarNavigationIconColor(Activity activity, int color) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.action_bar);
        if (toolbar != null) {
            Drawable navigationIcon = toolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon.mutate();
                navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
   public static Drawable createColorDrawable(Context context, int color) {
        ColorDrawable drawable = null;
        try {
            drawable = new ColorDrawable(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }


}
