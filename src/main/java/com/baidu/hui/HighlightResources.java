/*
 * Two parallel lists share one index: position 0 holds the enabled background and price colour,
 * and position 1 holds the disabled ones.
 */
package com.baidu.hui;

import java.util.Arrays;
import java.util.List;

/**
 * Background and text colour of the price highlight label, indexed by the item's
 * priceHighlightId.
 */
public class HighlightResources {
    public static final List<Integer> backgrounds = Arrays.asList(R.drawable.fall_rate_bkg,
            R.drawable.fall_rate_disable_bkg);
    public static final List<Integer> textColors = Arrays.asList(R.color.text_price_enable,
            R.color.text_price_disable);
}
