/*
 * Reports network availability by scanning ConnectivityManager's network list and describing the
 * first network that is up or coming up.
 */
package com.cyrarex.kakalib.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	public static boolean networkChecked = false;

	public static boolean isConnected(Context context) {
		String networkType = getNetworkDescription(context);
		// A network that is still CONNECTING also counts as connected.
		return networkType != null;
	}

	public static String getNetworkDescription(Context context) {
		String description = null;

		String info = null;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null)
			return null;

		NetworkInfo[] nis = manager.getAllNetworkInfo();
		if (nis != null) {
			for (int i = 0; i < nis.length; i++) {
				if (nis[i] != null) {
					NetworkInfo.State state = nis[i].getState();
					// The first network in the CONNECTED or CONNECTING state wins. Its type name,
					// a space and its subtype name are joined, and the extra info follows with no
					// separator. The method returns null when there is no manager or no network
					// matches.
					if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
						String extraInfo = nis[i].getExtraInfo();
					    info = nis[i].getTypeName() + " " + nis[i].getSubtypeName()
					    + extraInfo;
						description = info;
						return description;
					}
				}
			}
		}

		return description;
	}
}
