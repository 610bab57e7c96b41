/*
 * Host-side stand-in for the poster-scanning native library (PosterScanning), which can't be had here: Robolectric
 * runs KakaPosterScanningEngine without its System.loadLibrary call and imgTest does the Java-side work. The poster
 * feature is the image's luminance plane scaled to 96 x 96 (one byte a cell, the 9216 bytes the caller provides);
 * an image smaller than its stated size gives no feature (0 bytes).
 */
package stubs.host;

import com.cyrarex.kaka.posterscanning.KakaPosterScanningEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KakaPosterScanningEngine.class)
public class ShadowKakaPosterScanningEngine {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int imgTest(byte[] data, int width, int height, byte[] result) {
        if (width <= 0 || height <= 0 || data.length < width * height || result.length < 96 * 96) {
            return 0;
        }
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                result[y * 96 + x] = data[(y * height / 96) * width + x * width / 96];
            }
        }
        return 96 * 96;
    }
}
