package com.obverix.muna.base.bean;

import java.lang.reflect.Method;

/**
 * 属性描述: 属性名与其 getter (java.beans 在 Android 上不可用)
 */
public class PropertyDescriptor {

    private final String name;
    private final Method readMethod;

    public PropertyDescriptor(String name, Method readMethod) {
        this.name = name;
        this.readMethod = readMethod;
    }

    public String getName() {
        return name;
    }

    public Method getReadMethod() {
        return readMethod;
    }
}
