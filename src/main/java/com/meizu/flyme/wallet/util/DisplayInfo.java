/*
 * Reads the default display's pixel size and density once, on the first getInstance call, into
 * public fields that callers read directly. Nothing refreshes them afterwards, so a later rotation
 * or display change leaves the first values in place.
 */
package com.meizu.flyme.wallet.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meizu.flyme.wallet.WalletApplication;

public class DisplayInfo {

	public int screenWidth;
	public int screenHeight;
	public int densityDpi;
	public float density;
	public int widthDp;
	public int heightDp;
	private static DisplayInfo instance = null;

	public static DisplayInfo getInstance() {
		if (instance == null) {
			instance = new DisplayInfo();

		}

		return instance;
	}

	private DisplayInfo() {
		Context ctx = WalletApplication.getInstance().getAppContext();
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
		Point p = new Point();
		display.getSize(p);
		screenWidth = p.x;
		screenHeight = p.y;
		densityDpi = displayMetrics.densityDpi;
		density = displayMetrics.density;
		// Pixels become dp by dividing by the density scale and truncating: 1080 px at 3.0 gives
		// 360, and 1080 at 2.75 gives 392, since 392.7 is cut down.
		widthDp = (int) (screenWidth / density);
		heightDp = (int) (screenHeight / density);
	}

}
