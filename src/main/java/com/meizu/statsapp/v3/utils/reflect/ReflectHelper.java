/*
 * Invokes methods and reads fields by name through reflection. Each Class, Method and Field is
 * looked up in the shared ReflectionCache singleton, so repeated calls reuse the same objects. The
 * public entry points resolve a Class, either by name for static access or from an object's
 * runtime class. They pass it to one of two private invokeMethod overloads: one takes explicit
 * parameter types, the other derives them from the argument values. Each looked-up member is made
 * accessible before use, so non-public members can be reached, and static field reads climb the
 * superclass chain until a class declares the field.
 */
package com.meizu.statsapp.v3.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectHelper {

    public static Object invokeStatic(String className, String methodName, Class<?>[] argsClass, Object[] argsValue) throws Exception {
      return invokeMethod(ReflectionCache.instance().findClass(className), null, methodName, argsClass, argsValue);
    }

    public static Object invokeStatic(String className, String methodName, Object[] argsValue) throws Exception {
        return invokeMethod(ReflectionCache.instance().findClass(className), null, methodName, argsValue);
    }

    /**
     * Each element must be non-null. Runtime classes are used, so an Integer argument yields
     * Integer.class and does not match a method declared with an int parameter; findMethod then
     * throws NoSuchMethodException.
     */
    private static Class<?>[] toClassArray(Object[] cargs) {
      Class<?>[] ret = new Class[cargs.length];
      for (int i = 0; i < ret.length; i++) {
        ret[i] = cargs[i].getClass();
      }
      return ret;
    }
    
    private static Object invokeMethod(Class<?> clazz, Object target, String methodName,
        Object[] argsValue) throws Exception {
      Class<?>[] argsClass;
      Object retMethod = null;
      // Null and empty argument arrays both select the no-parameter overload of the method.
      if (argsValue != null && argsValue.length != 0) {
        argsClass = toClassArray(argsValue);
      
        Method method = ReflectionCache.instance().findMethod(clazz, methodName, argsClass);
        method.setAccessible(true);
        retMethod = method.invoke(target, argsValue);
      } else {
        argsClass = new Class[] {};
        Method method = ReflectionCache.instance().findMethod(clazz, methodName, argsClass);
        method.setAccessible(true);
        retMethod = method.invoke(target);
      }
      return retMethod;
    }
    
    public static Object invokeMethod(Object object, String methodName, Class<?>[] argsClass, Object[] argsValue) throws Exception {
      // Lookup starts from the object's runtime class, and findMethod uses getDeclaredMethod, so a
      // method declared only in a superclass is not found.
      return invokeMethod(object.getClass(), object, methodName, argsClass, argsValue);
    }
    
    private static Object invokeMethod(Class<?> clazz, Object target, String methodName, Class<?>[] argsClass, Object[] argsValue) throws Exception {
        Object retMethod = null;
        Method method;
        // With no values, argsClass is ignored and the no-parameter method is looked up, even if
        // argsClass lists types.
        if(argsValue == null || argsValue.length == 0) {
          method = ReflectionCache.instance().findMethod(clazz, methodName, new Class<?>[] {});
          method.setAccessible(true);
          retMethod = method.invoke(target);
        } else {
          method = ReflectionCache.instance().findMethod(clazz, methodName, argsClass);
          method.setAccessible(true);
          retMethod = method.invoke(target, argsValue);
        }
        return retMethod;
    }
    
    public static Object getField(Object object, Class<?> clazz, String fieldName)
        throws NoSuchFieldException {
      if (clazz == null || fieldName == null) {
        throw new IllegalArgumentException("parameter can not be null!");
      }

      Object result = null;
      // Any failure, including a null Field from findField or an IllegalAccessException, is
      // reported as NoSuchFieldException, which is what lets getFieldInHierarchy move on to the
      // superclass.
      try {
        Field field = ReflectionCache.instance().findField(clazz, fieldName);
        field.setAccessible(true);
        result = field.get(object);
      } catch (Exception e) {
        throw new NoSuchFieldException(fieldName);
      }
      return result;
    }

    // Walks up the superclass chain until the field is found.
    private static Object getFieldInHierarchy(Object object, Class<?> clazz, String fieldName)
        throws NoSuchFieldException {
      // The loop ends once getSuperclass returns null above Object, and the field is then reported
      // missing.
      while (clazz != null) {
        try {
          return getField(object, clazz, fieldName);
        } catch (NoSuchFieldException nsfe) {
          try {
            clazz = clazz.getSuperclass();
          } catch (Exception e) {
            clazz = null;
          }
        }
      }
      throw new NoSuchFieldException(fieldName);
    }
    
    public static Object getStaticField(String className, String fieldName)
        throws NoSuchFieldException {
      if (className == null || fieldName == null) {
        throw new IllegalArgumentException("parameter can not be null!");
      }

      Class<?> clazz = null;
      Object result = null;
      try {
        clazz = ReflectionCache.instance().findClass(className);
      } catch (ClassNotFoundException e) {
        throw new IllegalArgumentException("className not found");
      }

      // A null target reads a static field, since getField passes it straight to Field.get.
      result = getFieldInHierarchy(null, clazz, fieldName);
      return result;
    }
}
