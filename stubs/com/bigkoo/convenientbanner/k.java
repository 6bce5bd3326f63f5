/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which is not served, under the
 * name its callers use: the holder of one banner page.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

public interface k<T> {
    /** Makes the page's view. */
    View a(Context context);

    /** Shows data, the item at position, on the view made last. */
    void a(Context context, int position, T data);
}
