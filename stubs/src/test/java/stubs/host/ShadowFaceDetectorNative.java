/*
 * Host-side stand-in for the face SDK's native detector library, which can't be had here: Robolectric runs
 * FaceDetectorNative without its System.loadLibrary call, and detectFace does the Java-side work. A face counts as
 * found when the centre of the frame's luminance plane has contrast (standard deviation above 12); a blank or
 * covered camera gives a flat plane and no face. packFrame writes the frame's luminance as a grey JPEG.
 */
package stubs.host;

import com.oliveapp.face.livenessdetectorsdk.nativecode.FaceDetectorNative;

import org.robolectric.annotation.Implementation;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import org.robolectric.annotation.Implements;

@Implements(FaceDetectorNative.class)
public class ShadowFaceDetectorNative {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int detectFace(byte[] nv21, int width, int height, float[] rect) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height) {
            return 0;
        }
        int left = width / 4;
        int top = height / 4;
        int right = width - left;
        int bottom = height - top;
        double sum = 0;
        double sumSq = 0;
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int v = nv21[y * width + x] & 0xff;
                sum += v;
                sumSq += (double) v * v;
                n++;
            }
        }
        if (n == 0) {
            return 0;
        }
        double mean = sum / n;
        double sd = Math.sqrt(Math.max(0, sumSq / n - mean * mean));
        if (sd <= 12) {
            return 0;
        }
        if (rect != null && rect.length >= 4) {
            rect[0] = left;
            rect[1] = top;
            rect[2] = right;
            rect[3] = bottom;
        }
        return 1;
    }

    @Implementation
    protected static byte[] packFrame(byte[] nv21, int width, int height, int quality) {
        if (nv21 == null || nv21.length < width * height) {
            return new byte[0];
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, width, height, java.util.Arrays.copyOf(nv21, width * height));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            return new byte[0];
        }
        return out.toByteArray();
    }
}
