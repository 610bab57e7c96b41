/*
 * Stores parameters as a flat list of alternating names and values, so index 2k holds a name and
 * 2k+1 its value.
 */
package com.obverix.muna.httprequest;

import java.util.ArrayList;

public class RequestParameter extends ArrayList<String> {

    public RequestParameter() {
        super();
    }

    /**
     * 添加一个参数
     * @param name
     * @param value
     */
    public void addParameter(String name, String value) {
        this.add(name);
        this.add(value);
    }
}
