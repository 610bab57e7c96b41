package sdk.meizu.traffic.hybird;

import android.os.Environment;
import android.util.Log;

public class TelBuyConfig
{
  public static final boolean debugLogging = Log.isLoggable("TelBuy", 2);

  public static final String nativeDir = Environment.getExternalStorageDirectory() + "/TelBuy/native";
}
