/*
 * Stand-in for the vendor framework's build flags (android.os.BuildExt): the stand-in device is the model with
 * the embedded secure element.
 */
package android.os;

public class BuildExt {
    public static boolean IS_MX5_PRO = true;
}
