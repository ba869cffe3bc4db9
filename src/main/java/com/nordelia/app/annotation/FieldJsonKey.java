/*
 * Marks a field with a JSON key name, kept at runtime so reflection can read it.
 */
package com.nordelia.app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldJsonKey {
    String value();
}
