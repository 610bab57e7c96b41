/*
 * Constants fixed once at class load: a verbose-logging flag for the TelBuy tag and a directory
 * path under external storage.
 */
package sdk.meizu.traffic.hybird;

import android.os.Environment;
import android.util.Log;

public class TelBuyConfig
{
  public static final boolean debugLogging = Log.isLoggable("TelBuy", Log.VERBOSE);

  public static final String nativeDir = Environment.getExternalStorageDirectory() + "/TelBuy/native";
}
