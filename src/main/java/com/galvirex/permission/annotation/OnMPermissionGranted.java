/*
 * Marks a method to call once permission is granted; it is kept at runtime for reflection, with a
 * required int value.
 */
package com.galvirex.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 授权成功
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnMPermissionGranted {
    int value();
}
