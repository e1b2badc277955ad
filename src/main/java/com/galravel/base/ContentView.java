package com.galravel.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {

    // ResId.DEFAULT_VALUE means no layout was given and makes injection throw. -2 makes activity
    // injection skip setContentView.
    int value() default ResId.DEFAULT_VALUE;
}
