/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which is not served, under the
 * name its callers use: how pages move. DefaultTransformer is the pager's own slide.
 */
package com.bigkoo.convenientbanner;

public enum i {
    DefaultTransformer
}
