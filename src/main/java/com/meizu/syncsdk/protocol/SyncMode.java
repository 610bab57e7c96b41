/*
 * Pairs each sync mode with a numeric code. fromCode looks the code up in modeMap, so any code
 * other than 200, 201 or 205 yields null rather than an error.
 */
package com.meizu.syncsdk.protocol;

import java.util.HashMap;
import java.util.Map;

public enum SyncMode {

    FAST(200),

    SLOW(201),

    COVER(205);

    private static Map<Integer, SyncMode> modeMap = new HashMap<Integer, SyncMode>() {
        {
            put(200, FAST);
            put(201, SLOW);
            put(205, COVER);
        }
    };

    private int code;

    SyncMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static SyncMode fromCode(int code) {
        return modeMap.get(code);
    }
}
