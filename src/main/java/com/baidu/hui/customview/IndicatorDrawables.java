/*
 * Holds the drawable resource ids for the filled and normal circle indicator dots.
 */
package com.baidu.hui.customview;

import com.baidu.hui.R;

public class IndicatorDrawables {
    int filledRes = R.drawable.default_circle_indicator_filled;
    int normalRes = R.drawable.default_circle_indicator_normal;
}
