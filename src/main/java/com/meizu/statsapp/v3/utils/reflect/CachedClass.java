package com.meizu.statsapp.v3.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One class in the ReflectionCache with the methods and fields already looked up on it.
 */
public class CachedClass {
  public final Class<?> clazz;
  public final String name;
  private final HashMap<String, Method> methods = new HashMap<String, Method>();
  private final HashMap<String, Field> fields = new HashMap<String, Field>();

  public CachedClass(Class<?> clazz, String name) {
    this.clazz = clazz;
    this.name = name;
  }

  public Method getMethod(String key) {
    return methods.get(key);
  }

  public void putMethod(String key, Method method) {
    methods.put(key, method);
  }

  public Field getField(String key) {
    return fields.get(key);
  }

  public void putField(String key, Field field) {
    fields.put(key, field);
  }
}
