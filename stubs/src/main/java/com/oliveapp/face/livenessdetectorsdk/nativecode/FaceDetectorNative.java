/*
 * Stand-in for the face SDK's (com.oliveapp) native detector library. The library itself can't be had; the host
 * supplies the Java side (a Robolectric shadow in tests).
 */
package com.oliveapp.face.livenessdetectorsdk.nativecode;

public class FaceDetectorNative {

    static {
        System.loadLibrary("OliveappFaceDetector");
    }

    /** Looks for a face in an NV21 frame; fills rect (left, top, right, bottom) and returns 1 when one is found. */
    public static native int detectFace(byte[] nv21, int width, int height, float[] rect);

    /** Packs an NV21 frame as the JPEG photo sent for verification. */
    public static native byte[] packFrame(byte[] nv21, int width, int height, int quality);
}
