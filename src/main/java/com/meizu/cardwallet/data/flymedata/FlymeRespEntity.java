/*
 * Holds a parsed service response: a String code, message and redirect, plus a value that is
 * either a String or a Boolean, depending on which set_value overload was called.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class FlymeRespEntity {
    private String code;
    private String message;
    private String redirect;
    /**
     * Typed as Object because the two setters store different types, so callers must check with
     * instanceof before casting what get_value returns.
     */
    private Object value;

    public final String get_code() {
        return this.code;
    }

    public final void set_code(String code) {
        this.code = code;
    }

    public final String get_message() {
        return this.message;
    }

    public final void set_message(String message) {
        this.message = message;
    }

    public final String get_redirect() {
        return this.redirect;
    }

    public final void set_redirect(String redirect) {
        this.redirect = redirect;
    }

    public final Object get_value() {
        return this.value;
    }

    public final void set_value(String value) {
        this.value = value;
    }

    /**
     * Boxes the primitive, so get_value then returns a Boolean.
     */
    public final void set_value(boolean value) {
        this.value = Boolean.valueOf(value);
    }

    @Override
    public String toString() {
        return this.toString(false);
    }

    public String toString(boolean debug) {
        return JsonUtil.toJson(this, debug);
    }
}
