/*
 * Names two protocol types, each tied to the string that getValue returns. typeMap holds the
 * reverse pairing from those strings back to the constants.
 */
package com.meizu.syncsdk.protocol;

import java.util.HashMap;
import java.util.Map;

public enum ProtocolType {

    ONE("onesync"),

    FOUR("syncml");

    private static Map<String, ProtocolType> typeMap = new HashMap<String, ProtocolType>() {
        {
            put("onesync", ONE);
            put("syncml", FOUR);
        }
    };

    private String value;

    ProtocolType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
