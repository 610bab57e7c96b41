/*
 * Captures a generic type at runtime from the direct subclass's type argument; for example, new
 * TType<List<String>>(){} yields List<String>.
 */
package com.obverix.muna.httprequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TType<T> {
    public final Type getTType() {
        Type superClass = this.getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) superClass;
        return parameterizedType.getActualTypeArguments()[0];
    }
}
