/*
 * Serializable holder for a configuration name and its string values. The fixed serialVersionUID
 * keeps serialized instances readable while the fields stay the same.
 */
package com.velrodor.investmentadviser.model;

import java.io.Serializable;

public class ConfigPayload implements Serializable{
    private static final long serialVersionUID = 1L;
    private String[] values;
    private String name;

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
