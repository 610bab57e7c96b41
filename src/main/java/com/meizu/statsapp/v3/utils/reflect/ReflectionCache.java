/*
 * Keeps a process-wide map from class name to CachedClass, which in turn caches Method and Field
 * lookups, so each reflective lookup is done once per class, name and signature. A single instance
 * is created lazily through the Holder class. The lookup methods are synchronized on that
 * instance, so the map and holders are touched under one lock. findMethod and findField first make
 * sure the class is registered, then check the holder before falling back to getDeclaredMethod or
 * getDeclaredField and storing the result.
 */
package com.meizu.statsapp.v3.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ReflectionCache {
  private static HashMap<String, CachedClass> cache;
  private final String tag = "ReflectionCache";

  private ReflectionCache() {
    cache = new HashMap<String, CachedClass>();
  }

  private void putCache(String className, CachedClass holder) {
    ReflectionCache.cache.put(className, holder);
  }

  public static ReflectionCache instance() {
    return Holder.instance;
  }

  /**
   * Unlike findClass, this loads through the given ClassLoader, and does nothing when the name is
   * already cached, even if another loader produced the cached class.
   */
  public synchronized void loadClassCached(ClassLoader cl, String name) throws ClassNotFoundException {
    if (cache.get(name) == null) {
      Class<?> clazz = cl.loadClass(name);
      CachedClass holder = new CachedClass(clazz, name);
      putCache(name, holder);
    }
  }
  
  public Class<?> findClass(String className) throws ClassNotFoundException {
    return findClass(className, true);
  }

  public synchronized Class<?> findClass(String className, Boolean isCache) throws ClassNotFoundException {
    Class<?> rc = null;
    // With isCache false the class is resolved by Class.forName each time and the map is left
    // untouched.
    if (isCache) {
      CachedClass holder = ReflectionCache.cache.get(className);
      if (holder != null) {
        rc = holder.clazz;
      } else {
        rc = Class.forName(className);
        CachedClass h = new CachedClass(rc, className);
        putCache(className, h);
      }
    } else {
      rc = Class.forName(className);
    }
    return rc;
  }

  public synchronized Method findMethod(final Class<?> clazz, final String methodName, final Class<?>... parameterTypes)
          throws NoSuchMethodException {
    CachedClass holder = null;

    // Classes are registered by name through Class.forName. If that fails, the given class object
    // is cached directly.
    if (cache.get(clazz.getName()) == null) {
      try {
    	findClass(clazz.getName(), true);
      } catch (ClassNotFoundException e) {
    	e.printStackTrace();
    	putCache(clazz.getName(), new CachedClass(clazz, clazz.getName()));
      }
    }
    
    holder = cache.get(clazz.getName());
    if (holder == null) {
      return null;
    }

    // Cache key is the method name followed by its parameter types.
    int j = parameterTypes.length;
    String fullMethod = methodName;
    // For methodName put with (String.class, int.class) the key becomes putclass
    // java.lang.Stringint, since Class.toString prefixes reference types with class and leaves
    // primitives bare.
    for (int i = 0; i < j; i++) {
      fullMethod = fullMethod + parameterTypes[i].toString();
    }
    Method method = holder.getMethod(fullMethod);
    if (method == null) {
      // Only methods declared on clazz itself are found; a miss throws NoSuchMethodException and
      // nothing is cached.
      method = clazz.getDeclaredMethod(methodName, parameterTypes);
      holder.putMethod(fullMethod, method);
    }
    return method;
  }

  public synchronized Field findField(final Class<?> clazz, final String fieldName) throws NoSuchFieldException {
    CachedClass holder = null;
    if (cache.get(clazz.getName()) == null) {
      try {
    	findClass(clazz.getName(), true);
      } catch (ClassNotFoundException e) {
    	e.printStackTrace();
      }
    }
      
    holder = cache.get(clazz.getName());
    // Unlike findMethod, a class that Class.forName cannot load is not cached here, so null is
    // returned.
    if (holder == null)
      return null;
    Field field = holder.getField(fieldName);
    if (field == null) {
      field = clazz.getDeclaredField(fieldName);
      holder.putField(fieldName, field);
    }
    return field;
  }

  /**
   * Created on first access to Holder.instance; JVM class initialisation makes that happen once.
   */
  private static class Holder {
    private final static ReflectionCache instance = new ReflectionCache();
  }
}
