/* Stand-in for the face SDK's (com.oliveapp) verification controller. */
package com.oliveapp.face.livenessdetectionviewsdk.verification_controller;

import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;

public interface VerificationControllerIf {

    void SetFaceLocation(float x, float y, float width, float height);

    int getCurrentStep();

    void nextVerificationStep();

    void enterLivenessDetection();

    void uninit();

    LivenessDetectionFrames getLivenessDetectionPackage();

    /** Called by the camera module for each preview frame (NV21). */
    void onPreviewFrame(byte[] data, int width, int height);
}
