/*
 * Styles the navigation bar for devices whose qemu.hw.mainkeys property is "0": light icons
 * through a Window method looked up by reflection, and a light grey bar color from Lollipop on.
 * Each step quietly does nothing when its method or API level is unavailable.
 */
package sdk.meizu.traffic.device;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NavigationBarUtils {
    private static int reservedA = -1;
    private static int reservedB = -1;
    private static int reservedC = -1;

    /**
     * Resolved once in the static block; stays null when Window declares no such method, which
     * turns setLightNavigationIcons into a no-op.
     */
    private static Method setNavigationBarIconColorMethod;

    static{
        try {
            setNavigationBarIconColorMethod = Window.class.getDeclaredMethod("setNavigationBarIconColor", boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public static void setLightNavigationIcons(Window window, boolean isLightIcons) {
        if (setNavigationBarIconColorMethod != null) {
            try {
                // Invocation failures are printed and ignored, leaving the previous icon style in
                // place.
                setNavigationBarIconColorMethod.invoke(window, isLightIcons);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean hasMainKeys(){
        boolean ret = false;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            // get is static, so the receiver passed to invoke is ignored; an unset property,
            // another value or a reflection failure gives false.
            String value = (String)clz.getMethod("get", String.class).invoke(clz, "qemu.hw.mainkeys");
            ret = "0".equals(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public static void setNavigationBarColor(Window window, int color) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // Translucent navigation is cleared first so the solid color set next is the one
            // drawn; below Lollipop nothing changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(color);
        }
    }

    public static void applyNavigationBarStyle(final Window window){
        if(NavigationBarUtils.hasMainKeys()) {
            NavigationBarUtils.setLightNavigationIcons(window, true);
            // Opaque ARGB light grey.
            NavigationBarUtils.setNavigationBarColor(window, 0xfff2f2f2);
        }
    }
}
