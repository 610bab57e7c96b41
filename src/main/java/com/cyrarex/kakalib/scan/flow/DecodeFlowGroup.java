package com.cyrarex.kakalib.scan.flow;

import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.scan.ImageWrapper;
import com.cyrarex.kakalib.scan.item.DecodeFlow;

/**
 * A named decoder for preview frames and the DecodeFlow that handles what it decodes.
 */
public abstract class DecodeFlowGroup {

    private String name;
    private ScanController scanController;
    private DecodeFlow decodeFlow;

    public DecodeFlowGroup(String name, ScanController scanController, DecodeFlow decodeFlow) {
        this.name = name;
        this.scanController = scanController;
        this.decodeFlow = decodeFlow;
    }

    public String getName() {
        return name;
    }

    public ScanController getScanController() {
        return scanController;
    }

    public DecodeFlow getDecodeFlow() {
        return decodeFlow;
    }

    public abstract Object decode(ImageWrapper imageWrapper);
}
