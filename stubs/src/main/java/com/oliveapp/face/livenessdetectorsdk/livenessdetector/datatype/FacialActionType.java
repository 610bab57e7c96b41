/* Stand-in for the face SDK's (com.oliveapp) action types: the prompt name for each action code. */
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

public class FacialActionType {

    public static final int MOUTH_OPEN = 1;
    public static final int EYE_CLOSE = 3;
    public static final int CAPTURE = 50;
    public static final int HEAD_UP = 53;

    public static String getStringResourceName(int type) {
        switch (type) {
            case MOUTH_OPEN:
                return "oliveapp_step_hint_mouthopen";
            case EYE_CLOSE:
                return "oliveapp_step_hint_eyeclose";
            case HEAD_UP:
                return "oliveapp_step_hint_headup";
            default:
                return "oliveapp_step_hint_focus";
        }
    }
}
