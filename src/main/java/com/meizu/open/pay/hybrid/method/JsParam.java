/*
 * Runtime annotation on a method parameter that names the key whose value MethodInvoker reads from
 * the JSON parameter object.
 */
package com.meizu.open.pay.hybrid.method;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用在方法的参数上面的注解，表示这个参数的名字
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JsParam {
    String name();
}
