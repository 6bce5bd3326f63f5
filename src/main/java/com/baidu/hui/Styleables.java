/*
 * Re-exports the generated attribute array of the subscribe item layout.
 */
package com.baidu.hui;

/**
 * Attribute arrays read by the subscribe views.
 */
public class Styleables {
    public static final int[] SubscribeItemLayout = R.styleable.SubscribeItemLayout;
}
