/*
 * Wraps a NativeBumpcard card-recognition engine. The constructor reads the raw ocr model resource
 * into memory, initializes the engine with those bytes and starts its thread procedure. After
 * that, frames go to recognize, and card details and result images are read back from the same
 * engine. release terminates it, and runThread calls the thread procedure again.
 */
package com.meizu.flyme.wallet.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alipay.smart.eye.nativecpp.CardDetail;
import com.alipay.smart.eye.nativecpp.CardRegion;
import com.alipay.smart.eye.nativecpp.NativeBumpcard;
import com.alipay.smart.eye.nativecpp.ResultImageInfo;
import com.meizu.flyme.wallet.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CardRecognizer {

    private NativeBumpcard nativeBumpcard;

    public CardRecognizer(Context config, Handler handler) {
        nativeBumpcard = null;
        nativeBumpcard = new NativeBumpcard(handler);
        byte[] _configOCR = loadModel(config);
        // If loadModel returned null after a read error, reading its length here throws before the
        // engine is initialized.
        this.nativeBumpcard.Initializer(_configOCR, _configOCR.length, 2, true);
        this.nativeBumpcard.threadProc();
    }

    /**
     * Reads the resource in 4096-byte chunks into a growing buffer and returns all its bytes; an
     * IOException prints the stack trace and returns null.
     */
    private byte[] loadModel(Context context) {
        byte result[] = null;
        Log.e("QINBO", "LOADORCbin");
        try {
            InputStream resourceset = context.getResources().openRawResource(R.raw.ocr);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte data[] = new byte[4096];
            int count = 0;
            while ((count = resourceset.read(data, 0, 4096)) != -1) {
                buffer.write(data, 0, count);
            }
            resourceset.close();
            buffer.close();
            result = buffer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public CardRegion recognize(byte[] src, int srcWidth, int srcHeight, int type, boolean flg, boolean isReverse) {
        // Passes the frame, its size and the flags straight to the engine, which returns the
        // detected region.
        return this.nativeBumpcard.processFrame(src, srcWidth, srcHeight, type, flg, isReverse);
    }

    public CardDetail getCardDetail() {
        return nativeBumpcard.getCardDetail();
    }

    public ResultImageInfo getResultImage() {
        return nativeBumpcard.getResultImage();
    }

    /**
     * The engine is not rebuilt afterwards, so later calls reach the terminated instance.
     */
    public void release() {
        this.nativeBumpcard.Terminal();
    }

    public void runThread() {
        this.nativeBumpcard.threadProc();
    }

}
