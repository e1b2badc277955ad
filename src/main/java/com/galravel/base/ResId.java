package com.galravel.base;

/**
 * 配置ResId的默认值为-1.
 *
 * 在特殊情况下使用ResId的默认值.
 *
 * 具体使用请参考 {@link ContentView#value()}
 */
public abstract class ResId {

    /**
     * The same -1 as ContentView's default, marking a resource id that was never set.
     */
    public static final int DEFAULT_VALUE = -1;

    /**
     * Private constructor, so this class is only a holder for constants.
     */
    private ResId(){}
}
