/* Stand-in for the face SDK's (com.oliveapp) frame parameters: mirror, scale, crop and rotation of preview frames. */
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

public class ImageProcessParameter {

    public final boolean shouldFlip;
    public final float scale;
    public final int cropType;
    public final int rotation;

    public ImageProcessParameter(boolean shouldFlip, float scale, int cropType, int rotation) {
        this.shouldFlip = shouldFlip;
        this.scale = scale;
        this.cropType = cropType;
        this.rotation = rotation;
    }
}
