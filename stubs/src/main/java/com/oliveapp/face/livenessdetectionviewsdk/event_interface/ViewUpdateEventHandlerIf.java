/* Stand-in for the face SDK's (com.oliveapp) detection events. */
package com.oliveapp.face.livenessdetectionviewsdk.event_interface;

import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.OliveappFaceInfo;
import com.oliveapp.face.livenessdetectorsdk.prestartvalidator.datatype.PrestartDetectionFrame;

import java.util.ArrayList;

public interface ViewUpdateEventHandlerIf {

    void onFrameDetected(int errorType, int recommendAction, int trackingStatus, int currentStep, OliveappFaceInfo faceInfo, ArrayList<Integer> actionBlend);

    void onLivenessSuccess(LivenessDetectionFrames images, OliveappFaceInfo faceInfo);

    void onLivenessSuccess(OliveappFaceInfo faceInfo);

    void onLivenessFail(int errorType, LivenessDetectionFrames images);

    void onActionChanged(int actionType, int totalSteps, int currentStep, int trackingStatus, OliveappFaceInfo faceInfo);

    void onPrestartFrameDetected(PrestartDetectionFrame frame, int errorType, OliveappFaceInfo faceInfo, ArrayList<Integer> coords);

    void onPrestartSuccess(LivenessDetectionFrames frames, OliveappFaceInfo faceInfo);

    void onPrestartFail(int errorType);
}
