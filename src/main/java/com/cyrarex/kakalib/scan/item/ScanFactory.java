package com.cyrarex.kakalib.scan.item;

import android.support.v4.app.FragmentActivity;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.dialog.BarcodeDialogHelper;
import com.cyrarex.kakalib.scan.ImageWrapper;

/**
 * The barcode DecodeFlow: a decoded code is shown in the result dialog and scanning stops; a frame
 * without a code asks for the next one.
 */
public class ScanFactory {

    public static DecodeFlow createDecodeFlow(ScanController scanController, FragmentActivity activity) {
        final BarcodeDialogHelper dialogHelper = new BarcodeDialogHelper(activity, scanController);
        return new DecodeFlow(scanController, activity) {
            @Override
            public boolean needRestartPreview() {
                return false;
            }

            @Override
            public <T> boolean handleResult(T result, ImageWrapper imageWrapper) {
                if (!(result instanceof DecodeResult)) {
                    return false;
                }
                dialogHelper.showDecodeResult((DecodeResult) result);
                return true;
            }

            @Override
            public boolean handleError(Throwable t) {
                return false;
            }
        };
    }
}
