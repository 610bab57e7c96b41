/* Stand-in for the face SDK's (com.oliveapp) pre-start frame: one preview frame before the actions. */
package com.oliveapp.face.livenessdetectorsdk.prestartvalidator.datatype;

public class PrestartDetectionFrame {

    public byte[] frameData;
    public int width;
    public int height;
}
