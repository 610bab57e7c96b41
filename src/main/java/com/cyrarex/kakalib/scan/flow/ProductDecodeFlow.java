package com.cyrarex.kakalib.scan.flow;

import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.scan.ImageWrapper;
import com.cyrarex.kakalib.scan.item.DecodeFlow;

/**
 * Decodes a picked image file, whose path the ImageWrapper carries as text.
 */
public abstract class ProductDecodeFlow extends DecodeFlowGroup {

    public ProductDecodeFlow(String name, ScanController scanController, DecodeFlow decodeFlow) {
        super(name, scanController, decodeFlow);
    }

    public abstract Object decodeText(ImageWrapper imageWrapper);
}
