/*
 * Stand-in for the data-saving SDK's marker of members the native engine calls.
 */
package com.opera.max.core.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UsedByNative {
}
