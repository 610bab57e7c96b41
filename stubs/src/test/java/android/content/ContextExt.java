/*
 * Stand-in for the vendor's framework addition android.content.ContextExt: the names of the
 * vendor's system services (the app reads them by reflection).
 */
package android.content;

public class ContextExt {
    public static final String DEVICE_CONTROL_SERVICE = "device_control";
}
