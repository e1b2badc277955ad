package com.galravel.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {

    // -1 means no layout was given and makes injection throw. -2 makes activity injection skip
    // setContentView.
    int value() default -1;
}
