/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which is not served, under the
 * name its callers use: told true while the user slides the banner sideways, false once it rests.
 */
package com.bigkoo.convenientbanner;

public interface h {
    void a(boolean sliding);
}
