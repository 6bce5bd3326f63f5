/*
 * Re-exports three generated attribute arrays under short names, so the custom views can read
 * their XML attributes.
 */
package com.baidu.hui;

/**
 * Attribute arrays read by the custom views.
 */
public class Styleable {
    public static final int[] RippleFrameLayout = R.styleable.RippleFrameLayout;
    public static final int[] TransLationView = R.styleable.TransLationView;
    public static final int[] WebProgressView = R.styleable.WebProgressView;
}
