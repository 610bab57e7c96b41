/*
 * Host-side stand-in for the phone's camera: Robolectric's camera, opened with a 640 x 480 NV21 preview, and the
 * last opened one kept so that the host can hand it preview frames (deliverFrame).
 */
package stubs.host;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCamera;

import static org.robolectric.Shadows.shadowOf;

@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {

    private static Camera lastOpened;

    @Implementation
    protected static Camera open() {
        return setUp(ShadowCamera.open());
    }

    @Implementation
    protected static Camera open(int cameraId) {
        return setUp(ShadowCamera.open(cameraId));
    }

    private static Camera setUp(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        lastOpened = camera;
        return camera;
    }

    @Resetter
    public static void reset() {
        lastOpened = null;
        ShadowCamera.clearCameraInfo();
    }

    public static Camera lastOpened() {
        return lastOpened;
    }

    /** Hands one preview frame to the callback the app asked for; false when no camera or no callback. */
    public static boolean deliverFrame(byte[] nv21) {
        if (lastOpened == null) {
            return false;
        }
        shadowOf(lastOpened).invokePreviewCallback(nv21);
        return true;
    }
}
