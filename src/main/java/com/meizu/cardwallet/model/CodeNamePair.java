/*
 * Holds a mutable pair of an integer code and a name, read and replaced through plain getters and
 * setters with no checks, so name may be null.
 */
package com.meizu.cardwallet.model;

public final class CodeNamePair {
    private int code;
    private String name;

    public CodeNamePair(int code, String name) {
        this.name = name;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
