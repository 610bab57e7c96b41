package com.cyrarex.kakalib.scan.flow;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cyrarex.kaka.decode.KakaDecode;
import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.scan.ImageWrapper;
import com.cyrarex.kakalib.scan.item.DecodeFlow;

/**
 * Decoders for barcodes: from preview frames (group "tag_barcode") and from picked image files.
 */
public class DecoderFactory {

    public static DecodeFlowGroup createDecodeFlowGroup(ScanController scanController, DecodeFlow decodeFlow) {
        return new DecodeFlowGroup("tag_barcode", scanController, decodeFlow) {
            @Override
            public Object decode(ImageWrapper imageWrapper) {
                YuvImage image = new YuvImage(imageWrapper.getData(), ImageFormat.NV21,
                        imageWrapper.getWidth(), imageWrapper.getHeight(), null);
                return KakaDecode.decodeYuv(image, new Rect(0, 0, imageWrapper.getWidth(), imageWrapper.getHeight()), 0);
            }
        };
    }

    public static ProductDecodeFlow createDecodeFlow(ScanController scanController, DecodeFlow decodeFlow) {
        return new ProductDecodeFlow("tag_image", scanController, decodeFlow) {
            @Override
            public Object decode(ImageWrapper imageWrapper) {
                return decodeText(imageWrapper);
            }

            @Override
            public Object decodeText(ImageWrapper imageWrapper) {
                return KakaDecode.decodeFile(imageWrapper.getText());
            }
        };
    }
}
