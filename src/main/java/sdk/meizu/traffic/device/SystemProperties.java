/*
 * Reads an Android system property by loading android.os.SystemProperties through the context's
 * class loader and invoking its static get(String) by reflection.
 */
package sdk.meizu.traffic.device;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemProperties
{
    public static String getSystemProperty(Context c, String property) throws IllegalArgumentException
    {
        String ret = "";

        try
        {
            ClassLoader cl = c.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            Method method = SystemProperties.getMethod("get", String.class);

            Object[] params = new Object[1];
            params[0] = new String(property);

            ret = (String)method.invoke(SystemProperties, params);
        }
        catch (IllegalArgumentException iAE)
        {
            throw iAE;
        }
        catch (Exception e)
        {
            ret = "";
        }

        return ret;
    }
}
