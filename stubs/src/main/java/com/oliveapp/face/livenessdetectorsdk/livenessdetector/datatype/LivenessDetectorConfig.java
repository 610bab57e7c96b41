/* Stand-in for the face SDK's (com.oliveapp) detector settings: the actions asked for and the frame limits. */
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectorConfig {

    public int[] actions;
    public int prestartFrames;
    public int maxFramesPerAction;

    public void usePredefinedConfig(int level) {
        actions = level == 0 ? new int[]{FacialActionType.MOUTH_OPEN} : new int[]{FacialActionType.MOUTH_OPEN, FacialActionType.EYE_CLOSE};
        prestartFrames = 1;
        maxFramesPerAction = 300;
    }

    public void validate() throws Exception {
        if (actions == null || actions.length == 0 || prestartFrames <= 0 || maxFramesPerAction <= 0) {
            throw new IllegalArgumentException("invalid liveness config");
        }
    }
}
