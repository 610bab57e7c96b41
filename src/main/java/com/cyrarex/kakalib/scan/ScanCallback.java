package com.cyrarex.kakalib.scan;

import com.cyrarex.kaka.decode.DecodeResult;

/**
 * Scan events passed from ScanController to the screen that owns the camera.
 */
public interface ScanCallback {

    boolean pauseScanning();

    boolean onTargetDetected(DecodeResult decodeResult);

    boolean enableScanning();

    boolean restartPreviewAndRequestFrame();

    boolean requestFrame();

    boolean beep();
}
