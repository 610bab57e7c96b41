/*
 * Enumerates the record change kinds, each tied to the short code carried in the "s" field.
 * fromCode maps a code back to its constant and gives null for any unknown code.
 */
package com.meizu.syncsdk.protocol;

import java.util.HashMap;
import java.util.Map;

public enum ChangeType {

    NEW("N"),

    UPDATE("U"),

    DELETE("D"),

    SYNC("SYNC");

    private static Map<String, ChangeType> codeMap = new HashMap<String, ChangeType>() {
        {
            put("N", NEW);
            put("U", UPDATE);
            put("D", DELETE);
            put("SYNC", SYNC);
        }
    };

    private String code;

    ChangeType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static ChangeType fromCode(String code) {
        return codeMap.get(code);
    }


}
