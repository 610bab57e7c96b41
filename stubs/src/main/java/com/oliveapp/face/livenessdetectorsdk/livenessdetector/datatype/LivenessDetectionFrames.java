/* Stand-in for the face SDK's (com.oliveapp) result frames: the JPEG of the best frame. */
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectionFrames {

    public byte[] verificationData;
}
