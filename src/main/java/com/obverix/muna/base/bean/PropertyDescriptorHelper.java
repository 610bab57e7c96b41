package com.obverix.muna.base.bean;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 由 getXxx()/isXxx() 方法得出对象的属性列表, 按属性名排序
 */
public final class PropertyDescriptorHelper {

    private PropertyDescriptorHelper() {
    }

    public static List<PropertyDescriptor> getPropertyDescriptors(Object bean) {
        Map<String, Method> getters = new TreeMap<>();
        for (Method m : bean.getClass().getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0 || m.getReturnType() == void.class) {
                continue;
            }
            String n = m.getName();
            String prop = null;
            if (n.startsWith("get") && n.length() > 3) {
                prop = n.substring(3);
            } else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) {
                prop = n.substring(2);
            }
            if (prop != null) {
                prop = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
                if (!getters.containsKey(prop)) {
                    getters.put(prop, m);
                }
            }
        }
        List<PropertyDescriptor> list = new ArrayList<>();
        for (Map.Entry<String, Method> e : getters.entrySet()) {
            list.add(new PropertyDescriptor(e.getKey(), e.getValue()));
        }
        return list;
    }
}
