package com.ab.global;

/**
 * Stands in for the AndBase library's AbAppConfig: settings shared by the library and the app.
 */
public class AbAppConfig {

    /** Name of the SharedPreferences file the library and the app both use. */
    public static final String SHARED_PATH = "ab_share";
}
