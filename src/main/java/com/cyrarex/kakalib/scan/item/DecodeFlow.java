package com.cyrarex.kakalib.scan.item;

import android.support.v4.app.FragmentActivity;

import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.scan.ImageWrapper;

/**
 * What to do with a decode result or error. handleResult returns true when scanning should stop,
 * handleError returns false when the next frame should be requested.
 */
public abstract class DecodeFlow {

    private ScanController scanController;
    private FragmentActivity activity;

    public DecodeFlow(ScanController scanController, FragmentActivity activity) {
        this.scanController = scanController;
        this.activity = activity;
    }

    public ScanController getScanController() {
        return scanController;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void reset() {
    }

    public boolean acceptDecodeResult() {
        return true;
    }

    public abstract boolean needRestartPreview();

    public abstract <T> boolean handleResult(T result, ImageWrapper imageWrapper);

    public abstract boolean handleError(Throwable t);
}
