/* Stand-in for the face SDK's (com.oliveapp) camera helper: the context the camera module works in. */
package com.oliveapp.camerasdk.utils;

import android.content.Context;

public class CameraUtil {

    public static Context sContext;
}
