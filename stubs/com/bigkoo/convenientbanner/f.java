/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which is not served, under the
 * name its callers use: makes the holder (a k) of each banner page.
 */
package com.bigkoo.convenientbanner;

public interface f {
    /** @return a new holder, a k */
    Object b();
}
