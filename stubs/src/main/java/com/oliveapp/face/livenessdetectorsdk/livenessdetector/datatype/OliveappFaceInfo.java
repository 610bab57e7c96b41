/* Stand-in for the face SDK's (com.oliveapp) face info: where the face was found in the frame. */
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

import android.graphics.RectF;

public class OliveappFaceInfo {

    public RectF faceRect = new RectF();
}
